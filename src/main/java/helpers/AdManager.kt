package helpers

import android.app.Activity
import com.mankirat.approck.lib.admob.AdMobUtil
import com.talrivan.internalspeakertester.activities.BaseActivity
import com.talrivan.internalspeakertester.browser.BrowserActivity
import com.talrivan.internalspeakertester.util.AppUtils
import utils.startActivityWithPremium

/**
 * The ad and premium calls of the home screen's tabs, on the ads and billing libraries the other
 * screens use.
 */
object AdManager {

    /**
     * The ads library's interstitial call; then runs once it is done, whether an ad was shown or not.
     */
    fun showInterstitialThen(activity: Activity, then: () -> Unit) {
        AdMobUtil.buttonClickCount(activity) { then() }
    }

    /**
     * Restores purchases as the settings screen does: the billing client is set up again on a new
     * connection.
     */
    fun restorePurchases(activity: Activity) {
        // While inAppSubs is null, both calls are skipped and nothing is restored.
        BaseActivity.inAppSubs?.disconnectConnection()
        BaseActivity.inAppSubs?.setUpBillingClient(activity)
    }

    fun showPremiumOffering(activity: Activity, source: String) {
        activity.startActivityWithPremium()
    }

    fun showPrivacyPolicy(activity: Activity) {
        // Opens the policy in the app's own browser screen, not in an outside app.
        activity.startActivity(BrowserActivity.newIntent(activity, AppUtils.PRIVACY_POLICY_URL))
    }
}
