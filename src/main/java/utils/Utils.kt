package utils

import android.content.Context
import android.content.Intent
import android.util.Log
import com.mankirat.approck.lib.activity.SubsActivity
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.activities.BaseActivity
import helpers.AppLog

/**
 * Runs block; an exception it throws is logged instead of crashing the app.
 */
inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // Only Exception is caught, so an Error still propagates. Because block is inlined, a
        // return inside it leaves the caller.
        Log.e(AppLog.TAG, "runSafely", e)
    }
}

/**
 * Opens the subscription screen, as the remove-ads buttons of the other screens do.
 */
fun Context.startActivityWithPremium() {
    // purchaseModel is null while inAppSubs is; both fields are set before the screen starts.
    SubsActivity.purchaseModel = BaseActivity.inAppSubs?.allProductList
    SubsActivity.selectedSubs = ApplicationGlobal.instance.firebaseRemoteConfig.getString("selected_subs")
    startActivity(Intent(this, SubsActivity::class.java))
}
