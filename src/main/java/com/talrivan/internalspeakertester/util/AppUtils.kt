/*
 * Holds stateless helpers for sharing the app, asking for a rating, opening store pages and
 * checking connectivity; the ad code uses the connectivity check. Sharing builds a plain-text
 * ACTION_SEND intent and starts it only if some activity can handle it, otherwise it shows a
 * toast. Rating goes through a dialog that cannot be cancelled, and both of its buttons run an
 * optional dismiss callback. The positive button opens a store page, which depends on whether a
 * certain store package is installed.
 */
package com.talrivan.internalspeakertester.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.talrivan.internalspeakertester.R

object AppUtils {
    const val PRIVACY_POLICY_URL = "https://www.app-maker.example/privacy-policy"

    fun shareApplication(context: Context, packageName: String, packageManager: PackageManager) {
        val shareIntent = Intent()

        shareIntent.action = Intent.ACTION_SEND
        // The shared text is the app name, the recommendation string and the store details link
        // for packageName, joined with " - ".
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " - " + context.getString(R.string.recommend_message) + " - https://play.google.com/store/apps/details?id=$packageName")
        shareIntent.type = "text/plain"

        // Checking first avoids ActivityNotFoundException when no installed app accepts plain-text
        // sends.
        if (isAvailable(shareIntent, packageManager))
            context.startActivity(shareIntent)
        else
            Toast.makeText(context, context.getString(R.string.there_is_no_app_available_for_this_task), Toast.LENGTH_SHORT).show()
    }

    private fun isAvailable(intent: Intent, packageManager: PackageManager): Boolean {
        // MATCH_DEFAULT_ONLY limits the results to activities that accept CATEGORY_DEFAULT, which
        // are the ones startActivity can resolve for an implicit intent.
        return packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size > 0
    }

    fun suggestRateApp(context: Context, packageName: String, packageManager: PackageManager, onDismissListener: (() -> Unit)? = null) {
        val linkDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .apply {
                    setMessage(R.string.rate_us_promo)
                    setNegativeButton(android.R.string.cancel, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface?, position: Int) {
                            di?.cancel()
                            onDismissListener?.invoke()
                        }
                    })
                    setPositiveButton(R.string.rate, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            showRateUsScreen(context, packageName, packageManager)
                            onDismissListener?.invoke()
                        }
                    })
                    // Because the dialog cannot be cancelled, the back key and outside taps cannot
                    // close it. Only the two buttons close it, so onDismissListener is always
                    // invoked.
                    setCancelable(false)
                }
                .create()

        linkDialog.show()
    }

    private fun showRateUsScreen(context: Context, packageName: String, packageManager: PackageManager) {
        // The default is the Play listing; it is swapped for the other store's page only when that
        // store's package is installed.
        var link = "https://play.google.com/store/apps/details?id=$packageName"
        if(isSamsungApps(packageManager)) {
            link = "http://apps.samsung.com/appquery/appDetail.as?appId=$packageName"
        }
        // This call is not guarded, so it throws ActivityNotFoundException if nothing can open the
        // link.
        context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    private fun isSamsungApps(packageManager: PackageManager): Boolean {
        // Scans every installed application and compares package names without regard to case.
        val packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

        for (applicationInfo in packages) {
            if (applicationInfo.packageName.equals("com.sec.android.app.samsungapps", ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    fun showFindMoreApps(context: Context) {
        try {
            // The market: scheme needs a store app installed. If none handles it, the same
            // developer page is opened as a web URL.
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://dev?id=DEVELOPER_ID&hl=en")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en")))
        }
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns true whenever some network is active, even one without internet access.
        // AdMobManager uses this to skip ad loads and shows when offline.
        return cm.activeNetworkInfo != null
    }
}
