/*
 * Checks the rules of SystemBoost and EqualizerController against preferences kept by
 * SharedPrefManager in the Robolectric application. The boost test sets values in order and checks
 * clamping to maxBoost and the link between mute and a zero boost. The equaliser test seeds band
 * 1's default and current levels, gives the live equaliser a level range, and checks how a saved
 * level is stored and what muting writes back. EqualizerController keeps its effects in shared
 * fields, so these are cleared after each test.
 */
package com.talrivan.internalspeakertester.vol_util

import app.volume.EqualizerController
import com.talrivan.internalspeakertester.util.SharedPrefManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class BoosterRulesTest {

    /**
     * Built on first use.
     */
    private val prefs by lazy { SharedPrefManager(RuntimeEnvironment.getApplication()) }

    @After
    fun dropSharedEffects() {
        EqualizerController.equalizer = null
        EqualizerController.bassBoost = null
        EqualizerController.virtualizer = null
    }

    @Test
    fun boostIsKeptUnderItsLimitAndMuteReadsZero() {
        val boost = SystemBoost(prefs)
        boost.currentBoost = 60
        boost.maxBoost = 40
        // Lowering the limit below the stored 60 clamps what is read to 40.
        assertEquals(40, boost.currentBoost)

        boost.currentBoost = 80
        assertEquals(40, boost.currentBoost)

        boost.mute = true
        assertEquals(0, boost.currentBoost)
        boost.mute = false
        // Muting reads 0 but keeps 40, which comes back on unmute.
        assertEquals(40, boost.currentBoost)

        boost.currentBoost = 0
        assertTrue(boost.mute)
    }

    @Test
    fun bandLevelsAreStoredAbsoluteAndMuteRestoresTheSeededDefaults() {
        prefs.putInt("default_eq_1", 100)
        prefs.putInt("current_eq_1", 300)
        val eq = EqualizerController(prefs)
        // Saved levels survive a new controller; a device range of -1500..1500 mB.
        assertEquals(300, prefs.getInt("current_eq_1"))
        // Applied to the equaliser that the constructor above created, so it must come after that
        // constructor runs.
        ReflectionHelpers.callInstanceMethod<Int>(
            EqualizerController.equalizer, "setParameter",
            ClassParameter.from(IntArray::class.java, intArrayOf(1)),
            ClassParameter.from(ShortArray::class.java, shortArrayOf(-1500, 1500))
        )

        EqualizerController.saveBandLevel(eq, 1, 900)
        // 900 is stored as -600, which is 1500 below the level the band reads back.
        assertEquals(-600, prefs.getInt("current_eq_1"))
        assertEquals(900, eq.getBandLevel(1))

        eq.setEqMute(true)
        assertTrue(prefs.getBoolean("eq_mute"))
        // Muting writes the default 100 over the current level.
        assertEquals(100, prefs.getInt("current_eq_1"))
        eq.setEqMute(false)
        assertFalse(prefs.getBoolean("eq_mute"))
        // Unmuting leaves the default in place; the earlier -600 is not restored.
        assertEquals(100, prefs.getInt("current_eq_1"))
    }
}
