/*
 * Routes ad requests to the ad library named by the app-wide provider setting, and adds lifecycle
 * guards and a reflection helper. Each ad function reads adType() at call time and passes the
 * container or activity to AdMobUtil or AppLovinUtils. Any other provider value makes the call do
 * nothing, except showInterstitial, which still reports false. The guard functions run a callback
 * only while the host activity is still alive, so work scheduled earlier does not touch a finished
 * screen.
 */
package com.talrivan.internalspeakertester.util

import android.app.Activity
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.talrivan.internalspeakertester.AdProvider
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.ads_libs.AppLovinUtils
import com.google.android.gms.ads.AdSize
import com.mankirat.approck.lib.admob.AdMobUtil

/**
 * The provider is read on every call rather than cached, so a change applies to the next ad
 * request.
 */
fun adType() = ApplicationGlobal.instance.adProvider
/**
 * Requests the fixed AdSize.BANNER size from AdMob, unlike loadBannerAd, which leaves the size to
 * the library.
 */
fun FrameLayout.showBannerAds() {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.loadBanner(this, AdSize.BANNER)
        }

        AdProvider.APPLOVIN ->{
            AppLovinUtils.loadBanner(this)
        }

        else -> {}
    }
}


/**
 * Because this is inline, the callback may return from the calling function; it runs only if the
 * activity is neither destroyed nor finishing.
 */
inline fun AppCompatActivity.ifActivityNotDestroyed(activeCallback: () -> Unit) {
    if (!isDestroyed && !isFinishing) {
        activeCallback.invoke()
    }
}

/**
 * isAdded and the null activity are checked first, so requireActivity is reached only when an
 * activity is attached.
 */
inline fun Fragment.ifActivityNotDestroyed(activeCallback: () -> Unit) {
    if (isAdded && activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
        activeCallback.invoke()
    }
}

/**
 * Every lifecycle state except DESTROYED is at least INITIALIZED, so the callback runs for any
 * activity not yet destroyed.
 */
fun AppCompatActivity.isExistActivity(callBack: (Activity) -> Unit) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
        callBack.invoke(this)
    }
}

fun Fragment.isExistFragment(callBack: (Activity) -> Unit) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
        callBack.invoke(requireActivity())
    }
}


/**
 * Not added, destroyed and finishing all count as destroyed; any exception thrown while checking
 * is reported as false, meaning not destroyed.
 */
fun Fragment.isActivityDestroyed(): Boolean {
    return try {
        if (!isAdded || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return true
        }
        return false
    } catch (e: Exception) {
        false
    }
}

fun FrameLayout.loadBannerAd() {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.loadBanner(this)
        }

        AdProvider.APPLOVIN ->{
            AppLovinUtils.loadBanner(this)
        }

        else -> {}
    }
}

fun FrameLayout.loadNativeAd() {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.showNativeAd(this)
        }

        AdProvider.APPLOVIN ->{
            AppLovinUtils.showNativeAd(this)
        }

        else -> {}
    }
}


fun FrameLayout.showNativeAd() {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.showNativeAd(this)
        }

        AdProvider.APPLOVIN ->{
            AppLovinUtils.showNativeAd(this)
        }

        else -> {}
    }
}

fun Fragment.screenOpenCount() {
    requireActivity().screenOpenCount()
}
fun Activity.loadInterstitialSplash(callBack: (() -> Unit)? = null) {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.loadInterstitialSplash(this, callBack)
        }

        AdProvider.APPLOVIN ->{
            AppLovinUtils.loadInterstitialSplash(this, callBack)
        }

        else -> {}
    }
}

fun Activity.showInterstitial(callback: ((status: Boolean) -> Unit)? = null) {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.showInterstitial(this, callback)
        }

        AdProvider.APPLOVIN ->{
            AppLovinUtils.showInterstitial(this, callback)
        }

        // No ad provider is set up (premium): no ad is shown, and the caller goes on.
        else -> callback?.invoke(false)
    }
}

fun Activity.screenOpenCount(callback: ((status: Boolean) -> Unit)? = null) {
    when (adType()) {
        AdProvider.GOOGLE_ADS -> {
            AdMobUtil.screenOpenCount(this, callback)
        }

        AdProvider.APPLOVIN ->{
            AppLovinUtils.screenOpenCount(this, callback)
        }

        else -> {}
    }
}


/**
 * Reads a field declared on the receiver's runtime class itself, not on its superclasses, and
 * bypasses visibility. The result is an unchecked cast, so a wrong T fails only where the value is
 * used.
 */
@Throws(java.lang.IllegalAccessException::class, java.lang.NoSuchFieldException::class)
fun <T> Any.getField(field: String): T {
    val findField = this::class.java.getDeclaredField(field)
    findField.isAccessible = true
    return findField.get(this) as T
}
