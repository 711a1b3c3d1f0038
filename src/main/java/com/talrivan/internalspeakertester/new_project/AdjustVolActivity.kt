package com.talrivan.internalspeakertester.new_project

import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R

/**
 * Adjust volume, opened from the settings tab's max-boost row: one bar from 0 % to 100 % plus the
 * boost limit. Up to 100 % it sets the music volume through SystemVol with the boost off; above
 * that the volume is full and the rest is the boost, stored through SystemBoost.
 */
class AdjustVolActivity : AppCompatActivity() {

    /**
     * This is read when the activity is constructed, after ApplicationGlobal.onCreate has set the
     * instance.
     */
    private val systemVol = ApplicationGlobal.instance.systemVolume
    private val systemBoost = ApplicationGlobal.instance.systemBoost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adjust_vol)

        val volumeText = ActivityCompat.requireViewById<TextView>(this, R.id.tv_volume)
        val seekBar = ActivityCompat.requireViewById<SeekBar>(this, R.id.seek_volume)
        // For example, a maxBoost of 50 gives a bar from 0 to 150.
        seekBar.max = 100 + systemBoost.maxBoost
        // A stored boost means full volume, so the bar sits past 100. For example, a boost of 20
        // shows 120.
        seekBar.progress = if (systemBoost.currentBoost > 0) 100 + systemBoost.currentBoost else systemVol.currentVolumePer
        volumeText.text = getString(R.string.tab_volume_value, seekBar.progress)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // At 100 or below, the boost is cleared. Above 100, the volume is pinned at 100
                // and the excess is the boost, so 130 gives volume 100 and boost 30.
                if (progress <= 100) {
                    systemVol.currentVolumePer = progress
                    systemBoost.currentBoost = 0
                } else {
                    systemVol.currentVolumePer = 100
                    systemBoost.currentBoost = progress - 100
                }
                volumeText.text = getString(R.string.tab_volume_value, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
