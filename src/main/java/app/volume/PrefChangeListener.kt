/*
 * Maps preference changes to service work: any boost key restarts the booster, and the equalizer
 * mute flag or any of the five band keys reapplies the bands; other keys are ignored.
 */
package app.volume

import android.content.SharedPreferences
import com.talrivan.internalspeakertester.vol_util.SoundService

class PrefChangeListener(
    private val service: SoundService
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        when (key) {
            "boost_value", "boost_limit_per", "boost_mute" -> {
                service.startBooster()
            }
            "eq_mute", "current_eq_0", "current_eq_1", "current_eq_2", "current_eq_3", "current_eq_4" -> {
                service.applyEqualizerBands()
            }
        }
    }
}
