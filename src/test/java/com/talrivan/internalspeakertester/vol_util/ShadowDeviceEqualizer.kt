package com.talrivan.internalspeakertester.vol_util

import android.media.audiofx.Equalizer
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEqualizer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

/**
 * The device's equaliser for every test (robolectric.properties): a band whose level was never set
 * reads 0 mB (flat), as on a device. Robolectric's own equaliser answers such a read with 4 bytes,
 * which overflows the 2-byte level that Equalizer.getBandLevel reads.
 */
@Implements(Equalizer::class)
class ShadowDeviceEqualizer : ShadowEqualizer() {

    override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> {
        // Copies through a duplicate so the caller's buffer position is left as it was.
        val bytes = ByteArray(parameter.remaining()).also { parameter.duplicate().get(it) }
        val param = ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder())
        // An 8-byte request is the parameter id and a band. Two zero bytes answer a flat level of
        // 0 mB in the 2-byte size the reader expects.
        if (bytes.size == 8 && param.getInt(0) == Equalizer.PARAM_BAND_LEVEL) {
            return Optional.of(ByteBuffer.wrap(ByteArray(2)))
        }
        // Every other parameter keeps Robolectric's answer.
        return super.getDefaultParameter(parameter)
    }
}
