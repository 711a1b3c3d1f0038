/*
 * Wraps one LoudnessEnhancer attached to audio session 0, the global output mix, and applies
 * stored preferences to it. initLoudEnhancer creates and enables the effect, setTarget turns the
 * stored boost percentage into a gain, and stop disables and releases it. Each of these catches
 * its own exceptions and reports them as an event instead of throwing. The properties read and
 * write the boost, mute, limit, bass and virtualizer values through SharedPrefManager. The
 * currentBoost setter ignores values above the limit, and lowering maxBoost pulls an unmuted boost
 * down to the new limit.
 */
package com.talrivan.internalspeakertester.vol_util

import android.media.audiofx.LoudnessEnhancer
import android.os.Bundle
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.SharedPrefManager

class SystemBoost(private val sharedPrefManager: SharedPrefManager) {

    companion object {
        // Shared by all instances so the effect can be released from any of them.
        private var loudnessEnhancer: LoudnessEnhancer? = null
    }


    fun initLoudEnhancer(): Boolean {
        log("initLoudEnhancer")

        return try {
            val enhancer = LoudnessEnhancer(0)
            // Stored before enabling, so stop() can still release it if enabling throws.
            loudnessEnhancer = enhancer
            if (!enhancer.enabled) {
                loudnessEnhancer?.setEnabled(true)
            }

            true
        } catch (e: Exception) {
            log("initLoudEnhancer : ${e.message}", e)

            val bundle = Bundle()
            bundle.putString("message", e.message)
            CommonMethods.firebaseEvent("boost_error_init", bundle)

            false
        }
    }


    fun stop() {
        log("stop")
        try {
            loudnessEnhancer?.apply {
                setEnabled(false)
                release()
            }

            // Cleared so that later setTarget calls leave the released effect alone.
            loudnessEnhancer = null
        } catch (e: Exception) {
            log("stop : ${e.message}", e)

            val bundle = Bundle()
            bundle.putString("message", e.message)
            CommonMethods.firebaseEvent("boost_error_stop", bundle)
        }
    }


    fun setTarget(): Boolean {
        log("setTarget")
        return try {
            // The gain is in millibels, so a boost of 25 becomes 2500 mB (25 dB); while muted,
            // currentBoost is 0 and the gain becomes 0.
            loudnessEnhancer?.setTargetGain(currentBoost * 100)
            CommonMethods.firebaseEvent("boost_success")

            true
        } catch (e: Exception) {
            log("setTarget : ${e.message}", e)

            val bundle = Bundle()
            bundle.putString("message", e.message)
            CommonMethods.firebaseEvent("boost_error_target", bundle)

            false
        }
    }


    var mute: Boolean
        get() = sharedPrefManager.getBoolean("boost_mute", false)
        set(value) {
            sharedPrefManager.putBoolean("boost_mute", value)
        }


    var currentBoost: Int
        get() {
            // Mute hides the stored value without erasing it, so clearing mute brings back the
            // previous level.
            return if (mute) 0
            else sharedPrefManager.getInt("boost_value", 25)
        }
        set(boostPercentage) {
            // Values above the limit are not stored, but mute is still written. With a limit of
            // 100, setting 150 leaves boost_value unchanged and clears mute, while setting 0
            // stores 0 and sets mute.
            if (boostPercentage <= maxBoost) {
                sharedPrefManager.putInt("boost_value", boostPercentage)
            }

            mute = boostPercentage <= 0
        }


    var currentBass: Int
        get() = sharedPrefManager.getInt("bass_value", 50)
        set(bassPercentage) {
            // Only the upper bound of 100 is checked, and larger values are dropped without
            // notice.
            if (bassPercentage <= 100)
                sharedPrefManager.putInt("bass_value", bassPercentage)
        }


    var currentVitrualizer: Int
        get() = sharedPrefManager.getInt("virtualizer_value", 50)
        set(virtualPercentage) {
            if (virtualPercentage <= 100)
                sharedPrefManager.putInt("virtualizer_value", virtualPercentage)
        }


    var maxBoost: Int
        get() = sharedPrefManager.getInt("boost_limit_per", 100)
        set(boostPercentage) {
            // The limit is written first, so the clamp below passes currentBoost's own limit
            // check; a stored 80 with a new limit of 50 becomes 50. While muted, currentBoost
            // reads 0, so no clamp happens.
            sharedPrefManager.putInt("boost_limit_per", boostPercentage)
            if (currentBoost > boostPercentage) {
                currentBoost = boostPercentage
            }
        }


    private fun log(msg: String, e: Throwable? = null) {}

}
