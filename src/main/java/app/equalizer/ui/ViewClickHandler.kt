/*
 * A second click listener that works like the first: kind selects a branch, and target is cast to
 * the type that branch uses, so a mismatch fails with ClassCastException on click. The branches
 * refresh music or ask for notification access, start a purchase, run an indicator's action, and
 * forward clicks to two ad-SDK screens. Others answer or close the rating dialogs, close screens,
 * and report an overlay-permission outcome through a callback. Nothing is stored between clicks.
 */
package app.equalizer.ui

import android.provider.Settings
import android.util.Log
import android.view.View
import com.talrivan.internalspeakertester.activities.VideoActivity
import com.talrivan.internalspeakertester.fragments.MusicFragment
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.vungle.ads.L_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import errors.ErrorIndicator
import speakertest.LevelStore
import purchase.PurchaseFlow
import dialogs.OverlayPermissionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kinds 0 to 8 are matched exactly; any other value goes to the overlay permission branch.
 */
class ViewClickHandler(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as MusicFragment
                if (fragment.hasNotificationAccess()) {
                    fragment.updateMusic()
                } else {
                    fragment.showNotificationDialog()
                }
            }

            1 -> {
                val activity = target as HomeActivity2
                Log.e(activity.tag, "onClick : btnPurchase", null)
                com.zipoapps.premiumhelper.d_2.a_2.a()
                // The result of a_2.a() is not used, and the purchase starts with an empty string
                // and -1.
                PurchaseFlow.start(activity, "", -1)
            }

            2 -> {
                val autoResizeText = target as ErrorIndicator
                autoResizeText.action.invoke()
            }

            3 -> {
                val consentDialog = target as L_2
                // The clicked view, which may be null, is passed on together with the target.
                L_2.c(consentDialog, view)
            }

            4 -> {
                val inspector = target as IntegrationInspectorActivity
                IntegrationInspectorActivity.d(inspector, view)
            }

            5 -> {
                val dialog = target as RateBarDialog
                dialog.dismissAllowingStateLoss()
            }

            6 -> {
                val dialog = target as com.zipoapps.premiumhelper.ui.rate.e_2
                // Unlike the boolean rate_source flag read in DialogClickHandler, this reads a
                // string argument, and only the exact value "relaunch" counts as true; a missing
                // argument gives false.
                val relaunch = dialog.arguments?.getString("arg_rate_source", null) == "relaunch"
                val activity = dialog.requireActivity()
                com.zipoapps.premiumhelper.util.m_2.w(activity).launch(
                    block = com.zipoapps.premiumhelper.util.y_2(relaunch, activity, null)
                            as suspend CoroutineScope.() -> Unit
                )
                // This follows the same reporting steps as the positive-rating branch in
                // DialogClickHandler, but without the c(5, "rate") call.
                com.zipoapps.premiumhelper.d_2.a_2.a().h.n("positive")
                com.zipoapps.premiumhelper.d_2.a_2.a().j.q("Rate_us_positive")
                dialog.d = true
                dialog.dismissAllowingStateLoss()
            }

            7 -> {
                val activity = target as StartLikeProActivity
                activity.l()
            }

            8 -> {
                val activity = target as VideoActivity
                activity.finish()
            }

            else -> {
                val dialog = target as OverlayPermissionDialog
                // Result codes: 3 when isRequested is already set, 1 when overlay permission is
                // missing, and 2 when permission is granted and LevelStore.isRunning is false.
                // When permission is granted and isRunning is true, the method returns early and
                // the callback is never invoked.
                val result = if (!dialog.isRequested) {
                    if (!Settings.canDrawOverlays(dialog.context)) {
                        1
                    } else {
                        LevelStore()
                        if (LevelStore.isRunning(dialog.binding.root.context)) {
                            return
                        }
                        2
                    }
                } else {
                    3
                }
                dialog.callback.invoke(result)
            }
        }
    }
}
