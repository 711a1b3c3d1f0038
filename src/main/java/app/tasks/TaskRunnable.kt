/*
 * Runs one of many small actions chosen by kind, each branch casting payload to the type it needs,
 * so payload and kind must match when the runnable is created. Some branches act on the payload
 * directly, such as releasing a layout's children or delivering a held result to listeners; others
 * forward it to a static entry point.
 */
package app.tasks

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.b0_2
import app.background.ContextTask
import app.common.DeferredJob
import app.divview.ReleasableLayout
import app.divview.VisibleViewsTracker
import app.functions.Action
import app.inappmessaging.ListenerManager
import app.inappmessaging.model.InAppMessage
import app.logging.Logger
import com.airbnb.lottie.G_2
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.u_2
import com.zipoapps.premiumhelper.util.m_2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several small actions on [payload]; [kind] selects which one.
 */
class TaskRunnable(val payload: Any?, val kind: Int) : Runnable {

    constructor(entry: ListenerManager.ListenerEntry, message: InAppMessage) : this(entry, 16)

    override fun run() {
        when (kind) {
            0 -> {
                val task = payload as ScheduledTask
                // The work is handed to the task's own executor rather than run on the calling
                // thread.
                task.executor.submit(IndexedAction(task, 1))
            }
            1 -> {
                val layout = payload as ReleasableLayout
                var index = 0
                // Every child is visited before any is removed, so indices stay valid; a null
                // child throws IndexOutOfBoundsException.
                while (index < layout.childCount) {
                    val child = layout.getChildAt(index++) ?: throw IndexOutOfBoundsException()
                    m_2.F(layout.releaseViewVisitor, child)
                }
                layout.removeAllViews()
            }
            2 -> {
                val tracker = payload as VisibleViewsTracker
                tracker.dispatchPending = false
            }
            3 -> androidx.work.impl.background.systemalarm.c_2.c(payload as androidx.work.impl.background.systemalarm.c_2)
            4 -> ComponentActivity.c(payload as ComponentActivity)
            5 -> androidx.activity.k_2.a(payload as androidx.activity.k_2)
            6 -> {
                // Collapses the expanded action view if there is one; with no presenter or item
                // this does nothing.
                val expandedMenuPresenter = (payload as Toolbar).O_3
                val item = expandedMenuPresenter?.d
                item?.collapseActionView()
            }
            7 -> (payload as b0_2).a()
            8 -> DeferredJob.execute(payload as DeferredJob)
            9 -> {
                val task = payload as G_2<Any?>
                val result = task.d
                // With no held result nothing is delivered; a non-null value goes to the success
                // listeners, otherwise the error goes to the failure listeners.
                if (result != null) {
                    val value = result.a
                    if (value != null) {
                        synchronized(task) {
                            // Iterating a copy lets a listener add or remove listeners during its
                            // callback without a ConcurrentModificationException.
                            for (listener in ArrayList(task.a)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val error = result.b
                        synchronized(task) {
                            val listeners = ArrayList(task.b)
                            // With no failure listener the error is only logged as a warning,
                            // never thrown.
                            if (listeners.isEmpty()) {
                                Logger.warn("Lottie encountered an error but no failure listener was added:", error)
                            } else {
                                for (listener in listeners) {
                                    listener.onResult(error)
                                }
                            }
                        }
                    }
                }
            }
            10 -> com.applovin.exoplayer2.a.a_2.x(payload as com.applovin.exoplayer2.a.a_2)
            11 -> com.applovin.exoplayer2.m.a.i_2.a(payload as com.applovin.exoplayer2.m.a.i_2)
            12 -> u_2.a.a(payload as u_2)
            13 -> com.vungle.ads.internal.k_2.b(payload as com.vungle.ads.internal.k_2)
            14 -> com.vungle.ads.internal.load.c_2.a(payload as com.vungle.ads.internal.load.c_2)
            15 -> com.vungle.ads.internal.util.a_2.a(payload as com.vungle.ads.internal.util.a_2)
            16 -> throw NullPointerException()
            // The action runs synchronously on whatever thread calls run.
            17 -> (payload as Action).invoke()
            18 -> {
                val messaging = payload as FirebaseMessaging
                if (messaging.g.b()) {
                    messaging.e()
                }
            }
            else -> ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                .execute(ContextTask(payload as Context, 17))
        }
    }
}
