package app.volume

import android.media.audiofx.LoudnessEnhancer
import app.core.PreferenceStore

class BoostController(
    val sharedPrefManager: PreferenceStore
) {
    companion object {
        var loudnessEnhancer: LoudnessEnhancer? = null
    }

    fun getBoost(): Int {
        val muted = sharedPrefManager.prefs.getBoolean("boost_mute", false)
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
            sharedPrefManager.put("boost_value", level)
        }
        sharedPrefManager.putBoolean("boost_mute", level <= 0)
    }
}
