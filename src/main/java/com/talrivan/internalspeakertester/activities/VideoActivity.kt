package com.talrivan.internalspeakertester.activities

import android.net.Uri
import android.os.Bundle
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.ActivityVideoBinding

/**
 * Plays the how-to-use video; the close button finishes the screen. Started from the settings
 * (with "from_setting") and from the splash.
 */
class VideoActivity : BaseActivity<ActivityVideoBinding>() {

    override fun getViewBinding(): ActivityVideoBinding {
        return ActivityVideoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An android.resource URI with the raw resource id plays the video packaged in the app.
        binding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.how_to_use}"))
        // Looping is set once the player is prepared, so the video repeats until the close button
        // finishes the screen.
        binding.videoView.setOnPreparedListener { it.isLooping = true }
        binding.videoView.start()

        binding.ivClose.setOnClickListener { finish() }
    }
}
