/*
 * Reacts to the virtualizer circular seek bar on the equalizer screen. A touch start and each
 * progress change start the sound service with the current system volume. Changes made by the user
 * store the new level in systemBoost. Every change then refreshes the equalizer and recolors the
 * two end markers. When the touch ends, the music bars and the volume are updated inside the
 * callback passed to AdMobUtil.buttonClickCount.
 */
package com.talrivan.internalspeakertester.activities

import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.util.AppMethods
import com.talrivan.internalspeakertester.widget.CircularSeekBarNew
import com.mankirat.approck.lib.admob.AdMobUtil

class VirtualizeSeekBarListener(val activity: EquilizerActivity) :
    CircularSeekBarNew.OnProgressChangeListener {
    override fun onStartTrackingTouch(seekBar: CircularSeekBarNew) {
        activity.log("boostSeekBarListener : onStartTrackingTouch")
        AppMethods.startSoundService(activity, activity.systemVol)
    }

    override fun onStopTrackingTouch(seekBar: CircularSeekBarNew) {
        activity.log("boostSeekBarListener : onStopTrackingTouch")
        AdMobUtil.buttonClickCount(activity) {
            activity.updateMusicBars();activity.updateVolume()
        }
    }

    override fun onProgressChanged(
        seekBar: CircularSeekBarNew,
        progress: Int,
        fromUser: Boolean
    ) {
        activity.log(
            "boostSeekBarListener : onProgressChanged : seekBar = $seekBar : progress = $progress : fromUser = $fromUser"
        )
        AppMethods.startSoundService(activity, activity.systemVol)
        // Unmutes the equalizer on every progress change, even one not made by the user.
        activity.systemEq.setMute(false)
        if (fromUser) {
            // Saves the new progress value, then sets the bar to the stored level.
            activity.systemBoost.currentVitrualizer = progress
            activity.binding.boostVirtualizer.progress = activity.systemBoost.currentVitrualizer
            activity.updateVolume()
        }
        activity.updateEq()
        // The min marker is grey only at 0 and the max marker uses the app color only at 100, so
        // progress 50 leaves min light blue and max grey.
        activity.binding.viewMinVirtualizer.setBackgroundColor(
            activity.resources.getColor(
                if (progress == 0) R.color.grey_7 else R.color.light_blue,
                ApplicationGlobal.getInstance().theme
            ))
        activity.binding.viewMaxVirtualizer.setBackgroundColor(
            activity.resources.getColor(
                if (progress == 100) R.color.app_color else R.color.grey_7,
                ApplicationGlobal.getInstance().theme
            ))
    }

}
