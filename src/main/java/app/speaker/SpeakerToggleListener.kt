/*
 * A click listener whose kind picks its role. Kind 0 checks the loudspeaker radio and unchecks the
 * earpiece one. Any other kind first stops any shared tone player, then toggles the fragment
 * between MANUAL_HIGH and IDLE, or shows the alert dialog instead while isCleaning reports true.
 */
package app.speaker

import app.databinding.SpeakerTesterBinding
import app.util.AppMethods
import app.util.ToneHolder

import android.os.SystemClock
import android.view.View

class SpeakerToggleListener(
    private val owner: SpeakerTesterFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = owner.binding!! as SpeakerTesterBinding
                binding.earpieceRadio.isChecked = false
                binding.loudspeakerRadio.isChecked = true
            }
            else -> {
                val fragment = owner
                // Clicks within 1000 ms of the last accepted one are dropped, and the shared
                // timestamp is updated only for clicks that pass.
                if (SystemClock.elapsedRealtime() - AppMethods.lastClickTime < 1000L) return
                AppMethods.lastClickTime = SystemClock.elapsedRealtime()
                val player = ToneHolder.player
                if (player != null) {
                    player.stop()
                    ToneHolder.player = null
                }
                if (fragment.sharedViewModel.isCleaning.d() == true) {
                    fragment.alertDialog?.show()
                } else {
                    val prev = fragment.state
                    // MANUAL_HIGH goes to IDLE; any other state, IDLE included, goes to
                    // MANUAL_HIGH.
                    val next = if (prev == SpeakerTesterFragment.PlaybackState.MANUAL_HIGH) {
                        SpeakerTesterFragment.PlaybackState.IDLE
                    } else {
                        SpeakerTesterFragment.PlaybackState.MANUAL_HIGH
                    }
                    fragment.setState(next)
                }
            }
        }
    }
}
