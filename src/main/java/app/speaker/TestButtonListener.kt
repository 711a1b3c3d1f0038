/*
 * A click listener whose kind picks its role: kind 0 checks the earpiece radio and unchecks the
 * loudspeaker one, and any other kind starts or stops a tone test. A start shows the testing
 * layout, stops any shared tone player, starts a TestCountDownTimer and builds a TestToneGenerator
 * on the chosen stream, kept in the fragment's viewModel field. A stop cancels the timer, shuts
 * down the generator's task, thread and audio track, clears viewModel and resets the layouts.
 */
package app.speaker

import app.databinding.SpeakerTesterBinding
import app.tasks.FragmentCallback
import app.util.AppMethods
import app.util.PermissionUtils
import app.util.TestToneGenerator
import app.util.ToneHolder
import app.util.ToneTask

import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.SystemClock
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.zipoapps.premiumhelper.d_2

class TestButtonListener(
    private val owner: SpeakerTesterFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = owner.binding!! as SpeakerTesterBinding
                binding.loudspeakerRadio.isChecked = false
                binding.earpieceRadio.isChecked = true
            }
            else -> {
                val fragment = owner
                // This uses the same one-second throttle as SpeakerToggleListener, and because
                // both share AppMethods.lastClickTime, an accepted click on either one blocks the
                // other for a second.
                if (SystemClock.elapsedRealtime() - AppMethods.lastClickTime < 1000L) return
                AppMethods.lastClickTime = SystemClock.elapsedRealtime()
                val activity = fragment.requireActivity()
                val req = PermissionUtils.requiredPermissions
                val missing = ArrayList<String>()
                // Only the first required permission is checked.
                val permission = req[0]
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission)
                // When the permission is missing, a request with code 103 is made and granted
                // stays false, so this click falls through to the stop branch instead of starting;
                // the user must click again after granting.
                val granted = if (missing.isEmpty()) true else {
                    ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 103)
                    false
                }
                // While isCleaning reports true, only the alert dialog is shown, and only if it is
                // not already showing; no test is started or stopped.
                if (fragment.sharedViewModel.isCleaning.d() == true) {
                    val dlg = fragment.alertDialog
                    if (dlg != null && !dlg.isShowing) {
                        dlg.show()
                    }
                } else if (granted && !fragment.isPlaying) {
                    d_2.a_2.a().j.q("speaker_test_started")
                    val binding = (fragment.binding!! as SpeakerTesterBinding)
                    binding.resultLayout.visibility = View.GONE
                    binding.progressLayout.visibility = View.VISIBLE
                    binding.testingLayout.visibility = View.VISIBLE
                    // The checked loudspeaker radio picks STREAM_MUSIC; otherwise the tone plays
                    // on the voice-call stream.
                    val streamType = if (binding.loudspeakerRadio.isChecked) AudioManager.STREAM_MUSIC else AudioManager.STREAM_VOICE_CALL
                    fragment.setViewsHidden(true)
                    binding.testingLayout.visibility = View.VISIBLE
                    binding.idleLayout.visibility = View.GONE
                    binding.testButton.text = fragment.getString(R.string.stop_test)
                    // Any tone left from the manual toggle is stopped so that it does not play
                    // alongside the test tone.
                    val last = ToneHolder.player
                    if (last != null) {
                        last.stop()
                        ToneHolder.player = null
                    }
                    fragment.setState(SpeakerTesterFragment.PlaybackState.IDLE)
                    fragment.setTestRunning(true, useLoudspeaker = true)
                    // The test runs 50,000 ms and ticks every 500 ms (50,000 / 100), giving 100
                    // ticks; TestCountDownTimer hardcodes its own 50,000 ms total, so changing
                    // total here changes only the tick interval.
                    val total = 50_000L
                    val interval = total / 100
                    val timer = TestCountDownTimer(interval, fragment)
                    timer.start()
                    fragment.countDownTimer = timer
                    // The generator is built with warmup true and frequency 500.0; after prepare,
                    // warmup is cleared and the frequency is set to 300.0 before play.
                    val generator = TestToneGenerator().also {
                        it.audioTrack = null
                        it.warmup = true
                        it.frequency = 500.0
                        it.buffer = ByteArray(6000)
                        it.bufferPosition = 0
                        it.samples = FloatArray(100)
                        it.peaks = FloatArray(30)
                        it.handler = Handler()
                        it.streamType = streamType
                    }
                    fragment.viewModel = generator
                    generator.listener = FragmentCallback(fragment, 1)
                    // Failures in prepare or play are only printed, but the UI already shows a
                    // running test and the timer is already started, so it still counts down to
                    // onFinish.
                    try {
                        generator.prepare()
                        generator.warmup = false
                        generator.frequency = 300.0
                        try {
                            generator.play()
                            // The handle returned by execute is kept in task so that the stop
                            // branch can cancel it.
                            generator.task = ToneTask(generator).execute(null, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Stop path: isTesting gets false, the timer is cancelled, and the hidden
                    // views are restored only if the fragment is visible; the layouts below are
                    // reset either way.
                    fragment.sharedViewModel.isTesting.k(false)
                    fragment.countDownTimer?.cancel()
                    if (fragment.isVisible) {
                        fragment.setViewsHidden(false)
                        fragment.setTestRunning(false, useLoudspeaker = true)
                    }
                    fragment.countDownTimer?.cancel()
                    fragment.viewModel?.let { generator ->
                        generator.running = false
                        generator.task?.cancel(false)
                        generator.task = null
                        generator.thread?.interrupt()
                        // The track is paused only when it is initialized; any track is released,
                        // and a missing one (it failed to start) is skipped.
                        if (AudioTrack.STATE_INITIALIZED == generator.audioTrack?.getState()) {
                            generator.audioTrack?.pause();
                            generator.audioTrack?.flush();
                        }
                        generator.audioTrack?.release()
                        generator.audioTrack = null;
                        generator.bufferPosition = 0
                    }
                    // Clearing viewModel means that a later stop finds nothing to shut down and a
                    // later start builds a fresh generator.
                    fragment.viewModel = null
                    val binding = (fragment.binding!! as SpeakerTesterBinding)
                    binding.testButton.text = fragment.getString(R.string.start_test)
                    binding.progressLayout.visibility = View.GONE
                    binding.testingLayout.visibility = View.GONE
                    binding.resultLayout.visibility = View.GONE
                }
            }
        }
    }
}
