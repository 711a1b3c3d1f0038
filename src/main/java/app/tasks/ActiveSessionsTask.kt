/*
 * Runs one of several unrelated small jobs, chosen by the number in what, with first and second as
 * untyped arguments that each branch casts to the types it needs. The creator must pair what with
 * matching arguments, because a wrong pairing fails with ClassCastException only when run()
 * executes. The branches end a scheduled job, attach a media controller, notify constraint
 * listeners, prune an operation, complete a worker's future under its lock, forward to library
 * helpers, handle an intent, or complete a task source. Any number not listed posts a delayed
 * ContextRunnable on the main looper.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.media.session.MediaController
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.O_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.internal.c_2
import com.vungle.ads.l0

import app.volume.MediaPlaybackController

import futures.PendingFuture

import listeners.ConstraintChangeListener

import messaging.MessageIntentHandler

import trackers.ConstraintStateTracker

import workers.ConstraintTrackingLog

import java.util.Random

class ActiveSessionsTask(val what: Int, val first: Any?, val second: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (what) {
            // Finishes the job with wantsReschedule set to false, so JobScheduler treats the job
            // as done and does not run it again.
            0 -> {
                JobInfoSchedulerService.c
                (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            }
            1 -> {
                val list = first as List<*>
                val mediaPlaybackController = second as MediaPlaybackController
                // Only the first controller in the list is used, and an empty list leaves
                // mediaController unchanged. A null first element clears the field and registers
                // no callback.
                if (list.size > 0) {
                    val mediaController = list[0] as MediaController?
                    mediaPlaybackController.mediaController = mediaController
                    if (mediaController != null) {
                        mediaController.registerCallback(mediaPlaybackController.callback)
                    }
                }
            }
            2 -> {
                val list = first as List<ConstraintChangeListener>
                val tracker = second as ConstraintStateTracker
                // Every listener is called in list order, and tracker.currentState is read again
                // for each one rather than once before the loop.
                for (listener in list) {
                    listener.onConstraintChanged(tracker.currentState)
                }
            }
            3 -> {
                val controller = first as O_2
                val operation = second as O_2.a_2
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            4 -> {
                val constraintTrackingWorker = first as ConstraintTrackingWorker
                val settableFuture = second as PendingFuture
                // Holding the lock on d makes the read of e and the change to f one step for any
                // other code that also locks d. When e is true, f gets a fixed result and
                // settableFuture is ignored, so settableFuture only matters in the else path.
                synchronized(constraintTrackingWorker.d) {
                    if (constraintTrackingWorker.e) {
                        val future = constraintTrackingWorker.f
                        ConstraintTrackingLog.TAG
                        future.set(androidx.work.l_2.a_2.b_2())
                    } else {
                        constraintTrackingWorker.f.setFuture(settableFuture)
                    }
                }
            }
            // Branches 5 to 8 pass first and second unchanged to a static helper, so their casts
            // must match that helper's parameters.
            5 -> com.applovin.exoplayer2.b.g.a_2.a(
                first as com.applovin.exoplayer2.b.g.a_2,
                second as String
            )
            6 -> com.applovin.exoplayer2.m.n_2.a_2.h(
                first as com.applovin.exoplayer2.m.n_2.a_2,
                second as com.applovin.exoplayer2.c.e_2
            )
            7 -> com.monetization.ads.exo.drm.f_2.a_2.f(
                first as com.monetization.ads.exo.drm.f_2.a_2,
                second as com.monetization.ads.exo.drm.f_2
            )
            8 -> c_2.a.e(first as c_2, second as l0)
            // Only second is read in this branch, and first is ignored.
            9 -> MessageIntentHandler.handleIntent(second as Intent)
            10 -> {
                val taskCompletionSource = second as TaskCompletionSource<Any?>
                FirebaseMessaging.n
                val firebaseMessaging = first as FirebaseMessaging
                // Any exception from a() goes into the task source instead of escaping run(), so
                // whoever waits on the task gets either a result or a failure.
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            else -> {
                // From API 28 the handler comes from a helper bound to the main looper. Below API
                // 28 a plain Handler on the same looper is used.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999. The post delay is
                // therefore 5000 to 5999 ms; for example, a draw of 250 gives 5250 ms.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextRunnable(second as Context?, 19), (delay + 5000).toLong())
            }
        }
    }
}
