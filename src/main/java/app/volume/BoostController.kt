package app.volume

import android.media.audiofx.LoudnessEnhancer
import com.talrivan.internalspeakertester.util.SharedPrefManager

class BoostController(
    val sharedPrefManager: SharedPrefManager
) {
    companion object {
        var loudnessEnhancer: LoudnessEnhancer? = null
    }

    fun getBoost(): Int {
        val muted = sharedPrefManager.getBoolean("boost_mute", false)
        // Mute takes priority, so a muted booster reports 0 while the saved level stays stored for
        // unmuting.
        return if (muted) {
            0
        } else {
            sharedPrefManager.getInt("boost_value", 25)
        }
    }

    fun setBoost(level: Int) {
        val limit = sharedPrefManager.getInt("boost_limit_per", 100)
        // A level above the stored limit is dropped, but the mute flag below is still updated from
        // that same level.
        if (level > limit) {
        } else {
            sharedPrefManager.putInt("boost_value", level)
        }
        sharedPrefManager.putBoolean("boost_mute", level <= 0)
    }

    /**
     * Sets the enhancer's target gain to the current boost, scaled by 100 into millibels (25 gives
     * 2500 mB); 0 when muted. Does nothing before the enhancer is created. False when setting the
     * gain fails.
     */
    fun applyCurrentBoostValue(): Boolean {
        return try {
            loudnessEnhancer?.setTargetGain(getBoost() * 100)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun release() {
        try {
            loudnessEnhancer?.apply {
                setEnabled(false)
                release()
            }
            loudnessEnhancer = null
        } catch (e: Exception) {
            e.message
        }
    }
}
