/*
 * Turns changes on the five equalizer seek bars into system equalizer updates: the bar's view id
 * picks the band and the progress becomes that band's value, after which the activity refreshes.
 */
package com.talrivan.internalspeakertester.activities

import com.talrivan.internalspeakertester.util.AppMethods
import com.talrivan.internalspeakertester.widget.EqSeekBar

internal class EquilizerSeekBarListener(private val activity: EquilizerActivity) : EqSeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: EqSeekBar) {
        activity.log("seekBarListener : onStartTrackingTouch")
    }

    override fun onStopTrackingTouch(seekBar: EqSeekBar) {
        activity.log("seekBarListener : onStopTrackingTouch")
    }

    override fun onProgressChanged(seekBar: EqSeekBar, progress: Int, fromUser: Boolean) {
        activity.log("seekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser")
        // Every progress change, from the user or not, starts the sound service with the current
        // volume and unmutes before the band is written.
        AppMethods.startSoundService(activity, activity.systemVol)
        activity.systemEq.setMute(false)

        val id = seekBar.id
        // Bars map to bands in order, from seekEq1 as band 0 to seekEq5 as band 4; any other id
        // changes no band but still calls updateEq.
        if (id == activity.binding.seekEq1.id) {
            activity.systemEq.setCurrentEq(0, progress)
        } else if (id == activity.binding.seekEq2.id) {
            activity.systemEq.setCurrentEq(1, progress)
        } else if (id == activity.binding.seekEq3.id) {
            activity.systemEq.setCurrentEq(2, progress)
        } else if (id == activity.binding.seekEq4.id) {
            activity.systemEq.setCurrentEq(3, progress)
        } else if (id == activity.binding.seekEq5.id) {
            activity.systemEq.setCurrentEq(4, progress)
        }
        activity.updateEq()
    }
}
