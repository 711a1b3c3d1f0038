/*
 * Routes clicks from several screens through one listener: the kind passed to the constructor
 * picks a branch, and target is cast to the type that branch expects. A wrong pairing of target
 * and kind throws ClassCastException on the first click. The branches handle skip-to-previous on
 * the music screen, the speaker test's manual mode, an error details dialog, a positive rating
 * answer, and closing a few dialogs and activities. The only state shared between clicks is
 * AppMethods.lastClick, which branch 1 uses to drop taps that come too fast.
 */
package app.equalizer.ui

import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import com.talrivan.internalspeakertester.fragments.MusicFragment
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import app.speaker.SpeakerTesterFragment
import speakertest.AppMethods
import speakertest.LevelStore
import speakertest.ToneHolder
import crashreport.ErrorDetails
import crashdialog.ErrorDialogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kinds 0 to 5 are matched exactly; any other value, including a negative one, falls to the
 * StartLikeProActivity branch.
 */
class DialogClickHandler(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as MusicFragment
                // When hasNotificationAccess() is false, the controller path is not tried and the
                // fragment's dialog is shown instead.
                if (fragment.hasNotificationAccess()) {
                    val activity = fragment.requireActivity()
                    val controller = fragment.playbackController
                    // There are two ways to send previous: if LevelStore.hasAccess passes, the
                    // controller is connected to the activity and its transport controls are used,
                    // and nothing is sent if transportControls is null; otherwise a raw
                    // KEYCODE_MEDIA_PREVIOUS down event goes through the AudioManager.
                    if (LevelStore.hasAccess(controller.context)) {
                        controller.connect(activity)
                        controller.transportControls?.skipToPrevious()
                    } else {
                        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
                        controller.audioManager.dispatchMediaKeyEvent(event)
                    }
                } else {
                    fragment.showNotificationDialog()
                }
                // This runs after either outcome above, so updateMusic is called even when only
                // the access dialog was shown.
                fragment.updateMusic()
            }

            1 -> {
                val fragment = target as SpeakerTesterFragment
                // Ignore clicks within a second of the previous one
                if (SystemClock.elapsedRealtime() - AppMethods.lastClick < 1000L) {
                    return
                }
                // Only accepted taps update the timestamp. For example, with taps at 0, 600 and
                // 1100 ms, the 600 ms tap is dropped and the 1100 ms tap passes, because 1100 − 0
                // ≥ 1000.
                AppMethods.lastClick = SystemClock.elapsedRealtime()
                // Any running tone is stopped and the shared callback is cleared before the state
                // changes, so the old callback is not used after this tap.
                ToneHolder.callback?.stop()
                ToneHolder.callback = null
                // While isPlaying is true, only the dialog is shown and the state is left alone.
                // Otherwise the tap toggles between MANUAL_MIDDLE and IDLE. A null isPlaying value
                // counts as not playing.
                if (fragment.sharedViewModel.isPlaying.value == true) {
                    fragment.alertDialog?.show()
                } else if (fragment.state == SpeakerTesterFragment.PlaybackState.MANUAL_MIDDLE) {
                    fragment.setState(SpeakerTesterFragment.PlaybackState.IDLE)
                } else {
                    fragment.setState(SpeakerTesterFragment.PlaybackState.MANUAL_MIDDLE)
                }
            }

            2 -> {
                val activity = target as DefaultErrorActivity
                // The message is built from the details carried in the activity's intent. The
                // neutral button hands off to ErrorDialogListener with kind 1, and the positive
                // button has no listener, so it only closes the dialog.
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(2131951812)
                builder.setMessage(ErrorDetails.fromIntent(activity, activity.intent))
                builder.setPositiveButton(2131951809, null)
                builder.setNeutralButton(2131951811, ErrorDialogListener(activity, 1))
                // The message view exists only after show(), so its size is set afterwards. Pixels
                // match the value that getDimension returns.
                builder.create().apply {
                    show()
                    val messageTextView = findViewById<TextView>(android.R.id.message)
                    messageTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(2131165990))
                }
            }

            3 -> {
                val dialog = target as RateBarDialog
                val activity = dialog.requireActivity()
                // A missing arguments bundle and a missing key both give false.
                val relaunch = dialog.arguments?.getBoolean("rate_source", false) ?: false
                // The coroutine built from relaunch and the activity is started in the scope that
                // m_2.w returns for that activity, so this click does not wait for it.
                com.zipoapps.premiumhelper.util.m_2.w(activity).launch(
                    block = com.zipoapps.premiumhelper.util.y_2(relaunch, activity, null)
                            as suspend CoroutineScope.() -> Unit
                )
                com.zipoapps.premiumhelper.d_2.a_2.a().h.n("positive")
                dialog.c(5, "rate")
                com.zipoapps.premiumhelper.d_2.a_2.a().j.q("Rate_us_positive")
                dialog.d = true
                // dismissAllowingStateLoss still closes the dialog after the host's state has been
                // saved, where dismiss() would throw.
                dialog.dismissAllowingStateLoss()
            }

            4 -> {
                val dialog = target as com.zipoapps.premiumhelper.ui.rate.e_2
                dialog.dismissAllowingStateLoss()
            }

            5 -> {
                val activity = target as RelaunchPremiumActivity
                activity.finish()
            }

            else -> {
                val activity = target as StartLikeProActivity
                activity.l()
            }
        }
    }
}
