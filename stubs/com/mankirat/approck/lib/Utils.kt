// Stand-in for the App Rock library's (com.mankirat.approck.lib) Utils: the network check is real
// (ConnectivityManager's active network); the purchase and event hooks are kept but, with no
// store and no ads here, nothing in the stand-in calls them.
package com.mankirat.approck.lib

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle

object Utils {

    private var buySubscription: ((productId: String) -> Unit)? = null
    private var purchaseCallback: ((isPurchased: Boolean) -> Unit)? = null
    private var firebaseEventCallback: ((name: String, bundle: Bundle?) -> Unit)? = null

    /** Tells [callback] at once whether the active network reaches the internet. */
    fun hasInternetConnection(context: Context, callback: (isConnected: Boolean) -> Unit) {
        callback(isConnected(context))
    }

    /** What to run when the user picks a subscription to buy. */
    fun setBuySubscription(callback: (productId: String) -> Unit) {
        buySubscription = callback
    }

    /** Where billing reports the purchase state. The stand-in's billing never reports. */
    fun setPurchaseCallback(callback: (isPurchased: Boolean) -> Unit) {
        purchaseCallback = callback
    }

    /** Where the library's own analytics events go. The stand-in sends none. */
    fun setFirebaseEventCallback(callback: (name: String, bundle: Bundle?) -> Unit) {
        firebaseEventCallback = callback
    }

    /**
     * Opens [url] in a viewer, or the store page of [appId] when [url] is blank; does nothing when
     * both are blank or nothing can open them.
     */
    fun openPlayStore(context: Context, url: String, appId: String) {
        val target = when {
            url.isNotBlank() -> url
            appId.isNotBlank() -> "https://play.google.com/store/apps/details?id=$appId"
            else -> return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    internal fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network)
        // When the active network reports no capabilities, its network info's state decides.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ?: (manager.activeNetworkInfo?.isConnected == true)
    }
}
