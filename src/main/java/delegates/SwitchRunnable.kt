/*
 * Defers one call of several unrelated kinds behind a single Runnable type. The constructor keeps
 * three untyped values plus a case number, and run casts the values to the types the chosen case
 * expects before making one call. Callers must pair each caseId with values of the matching types,
 * or the casts fail when the runnable executes rather than when it is built. Any caseId outside 0
 * through 6, including negatives, falls through to the last branch, which passes second and third
 * to a BiConsumer held in first, and that branch fails if first is null.
 */
package delegates

import android.graphics.RectF
import android.view.View
import android.widget.ImageView

import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.yandex.mobile.ads.impl.f60
import com.yandex.mobile.ads.impl.k32
import com.yandex.mobile.ads.impl.pu
import com.yandex.mobile.ads.impl.sp1

import continuations.TaskContinuation
import functions.IntCallback

import java.util.concurrent.Callable
import java.util.concurrent.Executor

// Runs one of several small jobs, chosen by caseId, on the three stored values.
class SwitchRunnable(val first: Any?,
                     val second: Any?,
                     val third: Any?,
                     val caseId: Int) : Runnable{

    override fun run() {
        when(caseId){
            // The executor cast is nullable and is passed to continueWith as-is. An exception
            // thrown by call() is delivered to the completion source instead of escaping run, so
            // the waiting task still completes.
            0 -> {
                val taskCallable = first as Callable<Task<Any?>>
                val executor = second as Executor?
                val completionSource = third as TaskCompletionSource<Any?>
                try {
                    val result : Task<Any?> = taskCallable.call()
                    result.continueWith(executor, TaskContinuation(completionSource, 3))
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            1 -> {
                // The view in second has its transition ended before the animation info in third
                // is called.
                val controller = first as androidx.fragment.app.e_2
                val animationInfo = third as androidx.fragment.app.e_2.a_2
                controller.a.endViewTransition(second as View?)
                animationInfo.a()
            }
            2 -> {
                // This case and the following ones up to 6 only unpack the three values and
                // forward them in constructor order to a static helper. Every cast in them is
                // nullable, so null values reach the helper unchanged.
                val session = second as com.applovin.exoplayer2.d.g?
                val exception = third as Exception?
                com.applovin.exoplayer2.d.g.a_2.e(first as com.applovin.exoplayer2.d.g.a_2?, session, exception)
            }
            3 -> {
                val firstText = second as String?
                val secondText = third as String?
                com.vungle.ads.internal.network.e_2.b(first as com.vungle.ads.internal.network.e_2?, firstText, secondText)
            }
            4 -> {
                val concurrentState = first as String?
                val tempLogFile = second as com.vungle.ads.internal.util.g?
                val consumer = third as IntCallback?

                com.vungle.ads.internal.util.g.a(concurrentState, tempLogFile, consumer)
            }
            5 -> {
                val adResponse = second as f60?
                val listener = third as pu?
                k32.a_2.f(first as k32.a_2?, adResponse, listener)
            }
            6 -> {
                val rectF = second as RectF?
                val imageView = third as ImageView?
                sp1.b(first as sp1?, rectF, imageView)
            }
            else -> (first as BiConsumer<String?, com.google.firebase.remoteconfig.internal.b_2?>)
                .accept(second as String?, third as com.google.firebase.remoteconfig.internal.b_2?)
        }
    }
}
