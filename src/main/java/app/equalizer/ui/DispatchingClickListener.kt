/*
 * Routes a click to one of five handlers chosen by kind, casting target and extra to the types
 * each branch needs. The handlers close the edit dialog, forward the click to an ad container, end
 * the process from the crash screen, handle the offer on the start-like-pro screen, or play a
 * preset row. Any kind above 3 takes the preset branch.
 */
package app.equalizer.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.equalizer.CustomSoundAdapter
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import com.talrivan.internalspeakertester.fragments.EqualizerFragment
import com.yandex.mobile.ads.impl.eu
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import A8.I_2

class DispatchingClickListener(
  val kind: Int,
  val target: Any?,
  val extra: Any?
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val eq = extra as EqualizerFragment
        val finishAction = target as Function0<*>?
        finishAction?.invoke()
        eq.editDialog?.dismiss()
      }

      1 -> {
        val container = target as com.yandex.mobile.ads.impl.x_2
        val info = extra
        com.yandex.mobile.ads.impl.x_2.b(container, info as eu.c_2, v)
      }

      2 -> {
        val act = target as DefaultErrorActivity
        act.finish()
        // Finishing the activity alone would leave the process running, so the process is killed
        // and exit status 10 is requested.
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(10)
      }

      3 -> {
        val activity = target as StartLikeProActivity
        val premium = extra as com.zipoapps.premiumhelper.d_2
        val offer = activity.c
        // A null offer makes the click do nothing.
        offer?.let {
          // In debug mode an empty offer.a() calls l() instead of logging and launching the offer
          // coroutine.
          val debugEmpty = premium.i.b.isDebugMode() && offer.a().isEmpty()
          if (debugEmpty) {
            activity.l()
          } else {
            premium.j.m("onboarding", it.a())
            val scope = com.zipoapps.premiumhelper.util.m_2.w(activity)
            I_2.d(
              scope,
              null,
              null,
              StartLikeProActivity.a(premium, activity, it, null),
              3
            )
          }
        }
      }

      else -> {
        val adapter = target as CustomSoundAdapter
        val viewHolder = extra as CustomSoundAdapter.CustomSoundViewHolder
        // Rows play a preset only in edit mode. A holder that is no longer bound reports
        // NO_POSITION (-1) and is ignored.
        if (adapter.isInEditMode) {
          val position = viewHolder.adapterPosition
          if (position != RecyclerView.NO_POSITION) {
            adapter.onPlayPreset?.invoke(position)
          }
        }
      }
    }
  }
}
