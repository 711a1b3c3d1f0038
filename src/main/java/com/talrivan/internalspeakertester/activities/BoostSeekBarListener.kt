/*
 * Reacts to the circular boost dial. Each progress change starts the sound service with the
 * activity's systemVol and unmutes systemEq. On user drags it also stores the value as
 * systemBoost.currentBass, then reapplies the equalizer and recolours the dial's end markers.
 * Releasing the dial refreshes the bars through a callback handed to AdMobUtil.buttonClickCount.
 */
package com.talrivan.internalspeakertester.activities

import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.util.AppMethods
import com.talrivan.internalspeakertester.widget.CircularSeekBarNew
import com.mankirat.approck.lib.admob.AdMobUtil

class BoostSeekBarListener(val activity: EquilizerActivity) : CircularSeekBarNew.OnProgressChangeListener {
    override fun onStartTrackingTouch(seekBar: CircularSeekBarNew?) {
        activity.log("boostSeekBarListener : onStartTrackingTouch")
    }

    override fun onStopTrackingTouch(seekBar: CircularSeekBarNew?) {
        activity.log("boostSeekBarListener : onStopTrackingTouch")
        AdMobUtil.buttonClickCount(activity) {
            activity.refreshBars()
        }
    }

    override fun onProgressChanged(seekBar: CircularSeekBarNew?, progress: Int, fromUser: Boolean) {
        activity.log("boostSeekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser")
        AppMethods.startSoundService(
            activity,
            activity.systemVol
        )

        activity.systemEq.setMute(false)
        // Only user drags write currentBass; programmatic progress changes still reach updateEq
        // and the marker colours below.
        if (fromUser) {
            activity.systemBoost.currentBass = progress
            activity.binding.boostBass.progress = activity.systemBoost.currentBass
            activity.updateVolume()
        }
        activity.updateEq()
        // Example: progress 0 greys the minimum marker and 100 gives the maximum marker app_color;
        // a value such as 50 leaves the minimum light blue and the maximum grey.
        activity.binding.viewMinBass.setBackgroundColor(
            activity.resources.getColor(
                if (progress == 0) R.color.grey_7 else R.color.light_blue,
                activity.theme
            )
        )
        activity.binding.viewMaxBass.setBackgroundColor(
            activity.resources.getColor(
                if (progress == 100) R.color.app_color else R.color.grey_7,
                activity.theme
            )
        )
    }
}
