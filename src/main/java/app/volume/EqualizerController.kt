package app.volume

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.util.Log
import app.core.AppMethods
import app.core.PreferenceStore
import app.util.KeyFormatter

class EqualizerController(
    val sharedPrefManager: PreferenceStore
) {
    companion object {
        var equalizer: android.media.audiofx.Equalizer? = null
        var bassBoost: android.media.audiofx.BassBoost? = null
        var virtualizer: android.media.audiofx.Virtualizer? = null

        fun logError(message: String, throwable: Throwable?) {
            AppMethods.logTag = "SystemEq"
            Log.e(AppMethods.logTag, message, throwable)
        }

        fun setBassStrength(strength: Int) {
            // The input is scaled by ten, so 52 becomes 520. Zero and negative inputs take the
            // branch that sets strength 0.
            val s = (strength * 10.0f).toInt()
            if (s > 0) {
                try {
                    bassBoost?.setStrength(s.toShort())
                } catch (e: UnsupportedOperationException) {
                    // When setting the strength fails, the rounded strength is read and discarded,
                    // so the failure is swallowed.
                    bassBoost?.roundedStrength
                }
            } else {
                try {
                    bassBoost?.setStrength(0.toShort())
                } catch (e: UnsupportedOperationException) {
                    bassBoost?.roundedStrength
                }
            }
        }

        fun setVirtualizerStrength(virtualizer: Int) {
            try {
                val current: Virtualizer? = EqualizerController.virtualizer
                if (current == null || !current.strengthSupported) {
                    return
                }
                // The virtualizer strength is scaled by ten, like the bass strength. A missing or
                // unsupported virtualizer is skipped silently.
                current.setStrength((virtualizer * 10).toShort())
            } catch (e: UnsupportedOperationException) {
                try {
                    val fallback: Virtualizer = EqualizerController.virtualizer ?: return
                    fallback.setStrength(fallback.roundedStrength)
                } catch (e1: UnsupportedOperationException) {
                    Log.e("TAG", "setVirtualization: ${e1.printStackTrace()}")
                }
                Log.e("TAG", "setVirtualization: ${e.printStackTrace()}")
            }
        }

        fun saveBandLevel(controller: EqualizerController, index: Int, levelValue: Int) {
            val min = controller.minLevel.value.toInt()
            val prefs = controller.sharedPrefManager
            val key = "current_eq_" + index
            // Stored values are absolute band levels, while callers pass a level offset from the
            // minimum. For example, with min -1500 and input 900, -600 is stored. getBandLevel
            // reverses this: -600 - (-1500) = 900.
            var value = levelValue + min
            prefs.put(key, value)
        }
    }

    init {
        initEffects()
        for (i in 0 until 5) {
            val bandLevel: Int
            val defaultKey = KeyFormatter.withIndex(i, "default_eq_")
            // Seeding happens only when either key is missing, so saved levels survive restarts.
            // If just one key is missing, both are overwritten.
            if (!this.sharedPrefManager.prefs.contains(defaultKey) || !this.sharedPrefManager.prefs.contains(
                    "current_eq_" + i
                )
            ) {
                logError("getBand : position = $i", null)
                // Without an equalizer, every band is seeded as 0.
                bandLevel = if (equalizer != null) {
                    equalizer!!.getBandLevel(i.toShort()).toInt()
                } else {
                    0
                }
                logError("setDefaultEq : band = $bandLevel", null)
                this.sharedPrefManager.put("default_eq_$i", bandLevel)
                this.sharedPrefManager.put("current_eq_$i", bandLevel)
            }
        }
    }

    /**
     * These values are computed once, on first access. If the equalizer is null at that moment, 0
     * stays cached even after it is created later.
     */
    val bandCount: Lazy<Short> = lazy(BandCountGetter)

    val maxLevel: Lazy<Short> = lazy(MaxBandLevelGetter)

    val minLevel: Lazy<Short> = lazy(MinBandLevelGetter)

    /**
     * For example, a band range of -1500..1500 gives 3000.
     */
    val levelRange: Lazy<Int> = lazy { maxLevel.value - minLevel.value }

    fun getBandLevel(i: Int): Int {
        val key = KeyFormatter.withIndex(i, "current_eq_")
        return this.sharedPrefManager.getInt(key, 0) - this.minLevel.value
    }

    fun initEffects() {
        logError("initEqualizer", null)
        try {
            // The effects are static and shared by all instances. They are created at most once
            // per process, and later calls only re-enable them.
            if (equalizer == null) {
                equalizer = Equalizer(87654325, 0)
            }
            if (equalizer != null && !equalizer!!.enabled) {
                equalizer?.setEnabled(true)
            }
            if (bassBoost == null) {
                bassBoost = BassBoost(0, 0)
            }
            if (bassBoost != null && !bassBoost!!.enabled) {
                bassBoost?.setEnabled(true)
            }
            val settings = BassBoost.Settings(bassBoost?.properties.toString())
            settings.strength = 52
            bassBoost?.setProperties(settings)
            if (virtualizer == null) {
                virtualizer = Virtualizer(0, 0)
            }
            if (virtualizer != null && !virtualizer!!.enabled) {
                virtualizer?.setEnabled(true)
            }
        } catch (e: Exception) {
            // An exception skips the remaining steps, so later effects can stay null. Callers
            // reach them through safe calls.
            logError("initEqualizer : " + e.message, e)
        }
    }

    fun getBandLabel(band: Short): String {
        initEffects()
        // Only bands above the count are rejected. A band equal to the count still passes this
        // check.
        if (this.bandCount.value < band) {
            return ""
        }
        // The equalizer reports center frequencies in milliHertz
        val centerFreq = equalizer?.getCenterFreq(band) ?: 0
        val milliHertz = centerFreq.toDouble()
        val hertz = milliHertz / 1000
        val kiloHertz = hertz / 1000
        val megaHertz = kiloHertz / 1000
        return when {
            // The unit is picked by magnitude. For example, 60000 mHz gives "60.0 Hz" and 14000000
            // gives "14.0 khz".
            centerFreq in 0 until 1000 -> String.format("%.1f", milliHertz) + " miHz"
            centerFreq in 1000 until 1000000 -> String.format("%.1f", hertz) + " Hz"
            centerFreq in 1000000 until 1000000000 -> String.format("%.1f", kiloHertz) + " khz"
            centerFreq >= 1000000000 -> String.format("%.1f", megaHertz) + " Mhz"
            else -> ""
        }
    }

    fun setEqMute(mute: Boolean) {
        this.sharedPrefManager.putBoolean("eq_mute", mute)

        // Muting resets the current levels to the seeded defaults. Unmuting leaves the current
        // levels unchanged.
        if (mute) {
            for (i in 0 until 5) {
                val defaultLevel = this.sharedPrefManager.getInt("default_eq_$i", 0)
                this.sharedPrefManager.put("current_eq_$i", defaultLevel)
            }
        }
    }

    /**
     * This getter reads the shared static equalizer, not anything specific to this instance.
     */
    private object BandCountGetter : () -> Short {
        override fun invoke(): Short {
            return if (equalizer != null) {
                equalizer!!.numberOfBands
            } else {
                0
            }
        }
    }

    private object MaxBandLevelGetter : () -> Short {
        override fun invoke(): Short {
            val bandLevelRange =
                if (equalizer != null) {
                    equalizer!!.bandLevelRange
                } else {
                    null
                }
            return if (bandLevelRange == null) {
                0
            } else {
                bandLevelRange[1]
            }
        }
    }

    private object MinBandLevelGetter : () -> Short {
        override fun invoke(): Short {
            val bandLevelRange =
                if (equalizer != null) {
                    equalizer!!.bandLevelRange
                } else {
                    null
                }
            return if (bandLevelRange == null) {
                0
            } else {
                bandLevelRange[0]
            }
        }
    }
}
