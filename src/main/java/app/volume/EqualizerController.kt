/*
 * Keeps an equalizer, bass boost and virtualizer in companion fields shared by every instance, and
 * keeps five band levels in preferences. Construction creates or enables the effects, then seeds
 * default_eq_N and current_eq_N from the device's own levels wherever either key is missing. The
 * screen reads and writes levels as offsets from the minimum band level, while preferences hold
 * absolute levels that setupBand pushes into the equalizer. Muting copies the defaults back into
 * current_eq_N; release drops the effects until initEffects creates them again.
 */
package app.volume

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.util.Log
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.SharedPrefManager

class EqualizerController(
    val sharedPrefManager: SharedPrefManager
) {
    /**
     * Held statically, so one set of effects serves every controller and outlives any single
     * instance.
     */
    companion object {
        var equalizer: android.media.audiofx.Equalizer? = null
        var bassBoost: android.media.audiofx.BassBoost? = null
        var virtualizer: android.media.audiofx.Virtualizer? = null

        /**
         * Sets the shared CommonMethods.className before logging, so each call here also changes
         * that shared value.
         */
        fun logError(message: String, throwable: Throwable?) {
            CommonMethods.className = "SystemEq"
            Log.e(CommonMethods.className, message, throwable)
        }

        /**
         * Input is scaled by ten onto the BassBoost strength scale of 0 to 1000, so 50 gives 500;
         * zero or negative input sets 0.
         */
        fun setBassStrength(strength: Int) {
            val scaledStrength = (strength * 10.0f).toInt()
            if (scaledStrength > 0) {
                try {
                    bassBoost?.setStrength(scaledStrength.toShort())
                } catch (e: UnsupportedOperationException) {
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

        /**
         * Scales like setBassStrength, 30 giving 300, and returns without change when there is no
         * virtualizer or it reports no strength support.
         */
        fun setVirtualizerStrength(strength: Int) {
            try {
                val current: Virtualizer? = EqualizerController.virtualizer
                if (current == null || !current.strengthSupported) {
                    return
                }
                current.setStrength((strength * 10).toShort())
            } catch (e: UnsupportedOperationException) {
                // When the scaled value is refused, the virtualizer's own rounded strength is
                // written back instead.
                try {
                    val fallback: Virtualizer = EqualizerController.virtualizer ?: return
                    fallback.setStrength(fallback.roundedStrength)
                } catch (e1: UnsupportedOperationException) {
                    Log.e("TAG", "setVirtualization: ${e1.printStackTrace()}")
                }
                Log.e("TAG", "setVirtualization: ${e.printStackTrace()}")
            }
        }

        /**
         * levelValue is an offset from the minimum band level and is stored as an absolute level:
         * with a minimum of -1500, an offset of 1500 stores 0.
         */
        fun saveBandLevel(controller: EqualizerController, index: Int, levelValue: Int) {
            val min = controller.minLevel.value.toInt()
            val prefs = controller.sharedPrefManager
            val key = "current_eq_" + index
            var value = levelValue + min
            prefs.putInt(key, value)
        }
    }

    init {
        initEffects()
        // Only bands 0 to 4 are seeded; a band whose two keys both exist is left untouched, so
        // saved settings survive a new instance, and without an equalizer both keys start at 0.
        for (i in 0 until 5) {
            val bandLevel: Int
            val defaultKey = "default_eq_$i"
            if (!this.sharedPrefManager.contain(defaultKey) || !this.sharedPrefManager.contain(
                    "current_eq_" + i
                )
            ) {
                logError("getBand : position = $i", null)
                bandLevel = if (equalizer != null) {
                    equalizer!!.getBandLevel(i.toShort()).toInt()
                } else {
                    0
                }
                logError("setDefaultEq : band = $bandLevel", null)
                this.sharedPrefManager.putInt("default_eq_$i", bandLevel)
                this.sharedPrefManager.putInt("current_eq_$i", bandLevel)
            }
        }
    }

    /**
     * Each Lazy reads the equalizer on first access and never again, so a value read while the
     * equalizer is null stays 0 for this instance, even after initEffects.
     */
    val bandCount: Lazy<Short> = lazy(BandCountGetter)

    val maxLevel: Lazy<Short> = lazy(MaxBandLevelGetter)

    val minLevel: Lazy<Short> = lazy(MinBandLevelGetter)

    /**
     * Width of the offset scale: a minimum of -1500 and a maximum of 1500 give 3000.
     */
    val levelRange: Lazy<Int> = lazy { maxLevel.value - minLevel.value }

    /**
     * Turns the stored absolute level back into an offset: 0 with a minimum of -1500 returns 1500;
     * a missing key reads as 0 and returns the negated minimum.
     */
    fun getBandLevel(i: Int): Int {
        val key = "current_eq_$i"
        return this.sharedPrefManager.getInt(key, 0) - this.minLevel.value
    }

    // The names the equaliser screen uses for the members above and beside.
    fun getCurrentEq(band: Int): Int = getBandLevel(band)

    fun setCurrentEq(band: Int, level: Int) = saveBandLevel(this, band, level)

    fun getText(band: Int): String = getBandLabel(band.toShort())

    fun setBoost(strength: Int) = setBassStrength(strength)

    fun setVirtualization(strength: Int) = setVirtualizerStrength(strength)

    val mute: Boolean
        get() = this.sharedPrefManager.getBoolean("eq_mute", false)

    fun setMute(mute: Boolean) = setEqMute(mute)

    /**
     * Each effect is created only when its field is null and enabled only when disabled, so
     * existing effects are kept; the first exception skips all later steps.
     */
    fun initEffects() {
        logError("initEqualizer", null)
        try {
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
            // Every call resets the bass boost strength to 52 through its settings, replacing a
            // strength set earlier by setBassStrength.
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
            logError("initEqualizer : " + e.message, e)
        }
    }

    /**
     * Calls initEffects first so a released equalizer is recreated before its frequency is read; a
     * band above bandCount gives an empty label.
     */
    fun getBandLabel(band: Short): String {
        initEffects()
        if (this.bandCount.value < band) {
            return ""
        }
        // The equalizer reports center frequencies in milliHertz
        val centerFreq = equalizer?.getCenterFreq(band) ?: 0
        val milliHertz = centerFreq.toDouble()
        val hertz = milliHertz / 1000
        val kiloHertz = hertz / 1000
        val megaHertz = kiloHertz / 1000
        // A center frequency of 60000 gives "60.0 Hz" and 14000000 gives "14.0 khz"; a missing
        // equalizer reads as 0 and gives "0.0 miHz".
        return when {
            centerFreq in 0 until 1000 -> String.format("%.1f", milliHertz) + " miHz"
            centerFreq in 1000 until 1000000 -> String.format("%.1f", hertz) + " Hz"
            centerFreq in 1000000 until 1000000000 -> String.format("%.1f", kiloHertz) + " khz"
            centerFreq >= 1000000000 -> String.format("%.1f", megaHertz) + " Mhz"
            else -> ""
        }
    }

    /**
     * Unmuting only stores the flag; muting also copies each default_eq_N into current_eq_N, and
     * those are keys PrefChangeListener reacts to.
     */
    fun setEqMute(mute: Boolean) {
        this.sharedPrefManager.putBoolean("eq_mute", mute)

        if (mute) {
            for (i in 0 until 5) {
                val defaultLevel = this.sharedPrefManager.getInt("default_eq_$i", 0)
                this.sharedPrefManager.putInt("current_eq_$i", defaultLevel)
            }
        }
    }

    /**
     * Applies the stored absolute level of one band to the shared equalizer.
     */
    fun setupBand(band: Int) {
        try {
            // current_eq_N already holds the absolute level saveBandLevel wrote, so it goes to the
            // equalizer without adding the minimum.
            equalizer?.setBandLevel(band.toShort(), this.sharedPrefManager.getShort("current_eq_$band"))
        } catch (e: Exception) {
            // A band the device's equalizer lacks, or a failing effect, is skipped.
            logError("setupBand : " + e.message, e)
        }
    }

    /**
     * Releases the shared effects; initEffects creates them again.
     */
    fun release() {
        logError("release", null)
        // A throw from an earlier release skips the later ones, and their fields keep the old
        // effects.
        try {
            equalizer?.release()
            equalizer = null
            bassBoost?.release()
            bassBoost = null
            virtualizer?.release()
            virtualizer = null
        } catch (e: Exception) {
            logError("release : " + e.message, e)
        }
    }

    private object BandCountGetter : () -> Short {
        override fun invoke(): Short {
            return if (equalizer != null) {
                equalizer!!.numberOfBands
            } else {
                0
            }
        }
    }

    /**
     * Index 1 of bandLevelRange is the upper bound; MinBandLevelGetter reads index 0 the same way.
     */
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
