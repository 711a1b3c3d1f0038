package com.talrivan.internalspeakertester.new_project

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R

/**
 * Less volume, opened from the settings tab: the music volume in percent and a button that lowers
 * it one step through SystemVol.
 */
class LessVolumeActivity : AppCompatActivity() {

    private val systemVol = ApplicationGlobal.instance.systemVolume

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_less_volume)

        val volumeText = ActivityCompat.requireViewById<TextView>(this, R.id.tv_volume)
        volumeText.text = getString(R.string.tab_volume_value, systemVol.currentVolumePer)
        ActivityCompat.requireViewById<Button>(this, R.id.btn_lower).setOnClickListener {
            systemVol.decreaseVolume()
            volumeText.text = getString(R.string.tab_volume_value, systemVol.currentVolumePer)
        }
    }
}
