/*
 * Provides the shared base for the app's screens: it sets the view binding a subclass supplies,
 * watches connectivity, and drives billing, consent and ad setup. Billing starts in setUpAppRock,
 * which the connectivity callback calls when the network comes up. While isPremium() is false, it
 * waits for the subscription manager. It then either fetches Remote Config at once or first gets
 * consent through loadAndShowConsent, and after that calls appRockAds to pick and set up one ad
 * network. Companion fields keep the billing managers and the ad-ready flag for every activity,
 * and onResume and onDestroy mark the app open or closed and ping SoundService.
 */
package com.talrivan.internalspeakertester.activities

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.talrivan.internalspeakertester.AdProvider
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.ads_libs.AppLovinUtils
import com.talrivan.internalspeakertester.in_app_update.UpdateManager
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.UnityAdsManager
import com.talrivan.internalspeakertester.vol_util.SoundService
import com.talrivan.internalspeakertester.vol_util.SystemBoost
import app.volume.EqualizerController
import com.talrivan.internalspeakertester.vol_util.SystemVol
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.IronSource
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.admob.AdMobUtil
import com.mankirat.approck.lib.iap.InAppManager
import com.mankirat.approck.lib.util.ConnectionReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseActivity<viewBinding : ViewBinding> : AppCompatActivity() {

    /**
     * Companion state is shared by every subclass instance for the life of the process, so setup
     * done by one screen is seen by the next.
     */
    companion object {
        var onRefresh: (() -> Unit)? = null
        var inAppManager: InAppManager? = null
        var inAppSubs: InAppManager? = null
        var unityAds: UnityAdsManager? = null
        /**
         * Marked volatile because the ad-SDK callbacks write it and appRockAds reads it, so every
         * activity sees that ad setup is done. It is set only inside the init callback, so two
         * appRockAds calls made before that callback runs would both go ahead.
         */
        @Volatile
        var isAdSdkInitialized = false
    }

    /**
     * Assigned in onCreate from getViewBinding(). Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: viewBinding
    val firebaseRemoteConfig = ApplicationGlobal.instance.firebaseRemoteConfig
    val sharedPrefManager by lazy { ApplicationGlobal.instance.sharedPrefManager }
    val permissionManager by lazy { ApplicationGlobal.instance.permissionManager }
    private val firebaseAnalytics = ApplicationGlobal.instance.firebaseAnalytics
    val systemVol:SystemVol = ApplicationGlobal.instance.systemVolume
    val systemBoost:SystemBoost = ApplicationGlobal.instance.systemBoost
    val systemEq:EqualizerController = ApplicationGlobal.instance.systemEq
    val updateManager by lazy { UpdateManager.builder(this).mode(AppUpdateType.FLEXIBLE) }

    internal lateinit var consentInformation: ConsentInformation
    /**
     * Set by getAndSet in setUpAppRock so the consent and ad path starts only once. The consent
     * callbacks set it back to false, which lets that check pass again.
     */
    internal val isConsentFormInitializeCalled = AtomicBoolean(false)
    /**
     * Never reset in this class, so the consent branch in the premium-check coroutine runs at most
     * once per activity instance.
     */
    private val isConsentFormShown = AtomicBoolean(false)

    private var premiumCheckJob: Job? = null
    private val connectionReceiver = ConnectionReceiver()

    open var className: String = "BaseActivity"

    /**
     * Reads a field through reflection. getDeclaredField looks only at fields declared on the
     * runtime class itself, not inherited ones, and throws NoSuchFieldException when the name is
     * absent.
     */
    fun <T> Any.getAnyPrivateMemberField(memberName: String): T? {
        val field = this.javaClass.getDeclaredField(memberName)
        field.isAccessible = true
        val result = field.get(this)
        return if (result == null) {
            null
        } else {
            result as T
        }
    }

    /**
     * Sends each message to both Logcat, at error level with the subclass-set className as tag,
     * and the Crashlytics log.
     */
    fun log(msg: String, e: Throwable? = null) {
        Log.e(className, msg, e)
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/$className: $msg")
    }

    fun firebaseEvent(name: String, bundle: Bundle? = null) {
        ApplicationGlobal.instance.firebaseAnalytics.logEvent(name, bundle)
    }

    abstract fun getViewBinding(): viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate")
        binding = getViewBinding()
        setContentView(binding.root)

        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on the application context, so onDestroy unregisters it.
        ApplicationGlobal.instance.registerReceiver(connectionReceiver,intentFilter)

        // On reconnect it closes any open no-internet dialog, unless this activity is finishing.
        // It then starts billing if no manager exists yet and re-reports premium state. A
        // disconnect triggers nothing here.
        ConnectionReceiver.setInternetListener(object : ConnectionReceiver.ReceiverListener {
            override fun onNetworkChange(isConnected: Boolean) {
                if(isConnected)
                {
                    try {

                        if (!isFinishing) {
                            CommonMethods.internetAlertDialog?.cancel()

                            CommonMethods.internetAlertDialog = null
                        }
                    }
                    catch (e:java.lang.Exception)
                    {
                        Log.e("ConnectionReceiver",e.message.toString())
                    }


                    if (inAppManager == null){
                        setUpAppRock()
                    }


                    updatePremium(isPremium())
                }
            }
        })



      // Routes subscription purchases requested through Utils to inAppSubs. Until onResume's
      // purchase callback creates that manager, the safe call makes the request do nothing.
      Utils.setBuySubscription {
          inAppSubs?.purchase(this@BaseActivity,it)
      }

    }
    /**
     * Only stored and returned through the getter and setter below; nothing in this class starts
     * or cancels this job.
     */
    private var jobIdsChnage:Job? = null;

    fun getJobIdsChnage(): Job? {
        return jobIdsChnage
    }

    fun setJobIdsChnage(jobIdsChnage: Job?) {
        this.jobIdsChnage = jobIdsChnage
    }

    /**
     * Hook for subclasses; the base version only logs.
     */
    open fun updatePremium(isEnabled: Boolean) {
        log("updatePremium : isEnabled = $isEnabled")
    }

    protected fun isPremium(): Boolean {
        return true
    }

    protected fun setUpAppRock() {
        // The guard uses the companion field, so billing setup happens once per process even
        // across several activities.
        if (inAppManager != null)return
        inAppManager =  InAppManager("YOUR_PLAY_BILLING_PUBLIC_KEY", arrayListOf("remove_ads"),"inapp").apply { setUpBillingClient(this@BaseActivity) }



        Utils.setFirebaseEventCallback { name, bundle ->
            firebaseAnalytics.logEvent(name, bundle)
        }


        // getAndSet returns the old value, so only the first caller gets false and continues to
        // the consent and ad steps.
        val isConsentFormInitializeCalledValue = isConsentFormInitializeCalled.getAndSet(true)
        if (isConsentFormInitializeCalledValue) return


        // Cancels any earlier check before starting a new one, so two polling loops never run at
        // once.
        premiumCheckJob?.cancel()
        premiumCheckJob = null
        // Waits for the subscription manager, then runs the consent and ad setup once
        premiumCheckJob = lifecycleScope.launch(Dispatchers.IO) {

            while (!isPremium()){
                // Polls once a second on the IO dispatcher until onResume's purchase callback
                // creates the subscription manager.
                if (inAppSubs == null)
                {
                    delay(1000)
                }
                else{
                    if (!isPremium()) {
                        val isConsentFormShownValue = isConsentFormShown.getAndSet(true)
                        // Leaves the coroutine if the consent step has already run for this
                        // instance.
                        if (isConsentFormShownValue) return@launch

                        // Switches to the main thread because the consent form and ad SDK setup
                        // are driven from the activity.
                        withContext(Dispatchers.Main) {

                            if (consentInformation.canRequestAds()) {
                                firebaseRemoteConfigFetch {
                                    appRockAds()
                                }
                            } else {

                                // Both callbacks clear isConsentFormInitializeCalled. Only the
                                // form callback can go on to ads, and only if the user's answer
                                // now allows requesting them.
                                loadAndShowConsent({ formError ->
                                    isConsentFormInitializeCalled.set(false)

                                    if (consentInformation.canRequestAds()) {
                                        firebaseRemoteConfigFetch {
                                            appRockAds()
                                        }
                                    }
                                }, { requestConsentError ->
                                    isConsentFormInitializeCalled.set(false)
                                })
                            }
                        }
                    }
                    // Ends the loop after one pass once inAppSubs exists, whichever branch ran.
                    break;
                }

            }



        }
    }

    /**
     * Hook called after an ad SDK is set up; the base version does nothing.
     */
    open fun onUmpConsentGet() {}


    internal fun firebaseRemoteConfigFetch(callBack: () -> Unit) {
        // fetchAndActivate here gets four listeners, and more than one of them can fire for the
        // same result, for example complete plus success. The flag lets only the first to run call
        // callBack, so ads are set up once per fetch.
        val isCallbackDone = AtomicBoolean(false)
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (isCallbackDone.getAndSet(true)) return@addOnCompleteListener

            callBack()
            log("onCreate : addOnCompleteListener : isSuccessful = ${task.isSuccessful} : all = ${this.firebaseRemoteConfig.all}")
        }.addOnSuccessListener {
            if (isCallbackDone.getAndSet(true)) return@addOnSuccessListener

            callBack()
            log("onCreate : addOnSuccessListener : result = $it")
        }.addOnFailureListener {
            if (isCallbackDone.getAndSet(true)) return@addOnFailureListener

            callBack()
            log("onCreate : addOnFailureListener : message = ${it.message}", it)
        }.addOnCanceledListener {
            if (isCallbackDone.getAndSet(true)) return@addOnCanceledListener

            callBack()
            log("onCreate : addOnCanceledListener")
        }
    }

    internal fun appRockAds() {

        if (isAdSdkInitialized) return


        // Maps the remote value to a network. 1 gives Google, 2 gives AppLovin, and anything else
        // gives Google, including the 0 that getLong returns when the key is unset.
        ApplicationGlobal.instance.adProvider = when(firebaseRemoteConfig.getLong("ad_provider_type").toInt()) {
            1 -> AdProvider.GOOGLE_ADS
            2 -> AdProvider.APPLOVIN
            else -> AdProvider.GOOGLE_ADS
        }

        when(ApplicationGlobal.instance.adProvider) {
            AdProvider.GOOGLE_ADS -> {
                initGoogleAdsSdk {
                    isAdSdkInitialized = true
                    onUmpConsentGet()

                }
            }
            AdProvider.APPLOVIN -> {
                initAppLovinAdsSdk {
                    isAdSdkInitialized = true
                    onUmpConsentGet()

                }
            }
            else -> Unit
        }
    }

    private fun initGoogleAdsSdk(initCallback: () -> Unit) {
        with(AdMobUtil.adMobIds) {

            interstitialId = firebaseRemoteConfig.getString("inter_ad_id")
            // The splash and regular interstitials both read the same key, so they get the same
            // unit ID.
            interstitialIdSplash = firebaseRemoteConfig.getString("inter_ad_id")
            bannerId = firebaseRemoteConfig.getString("banner_ad_id")
            nativeId = firebaseRemoteConfig.getString("native_ad_id")

            log("onCreate : Ad Ids : isSuccessful =  : all = $interstitialId $interstitialIdSplash $bannerId $nativeId")
        }

        // A remote value of 0, which is also the unset default, becomes 10 here and 3 on the next
        // line. Any other value, such as 5, is used as is.
        val adButtonClick = firebaseRemoteConfig.getLong("ad_button_click").toInt().let { if (it == 0) 10 else it }
        val adScreenOpen = firebaseRemoteConfig.getLong("ad_screen_open").toInt().let { if (it == 0) 3 else it }
        AdMobUtil.setUp(this, adButtonClick, adScreenOpen, 0, ContextCompat.getColor(this, R.color.app_blue), false)

        // Called right after setUp returns, without waiting for any async result from the SDK.
        initCallback()
    }

    private fun initAppLovinAdsSdk(initCallback: () -> Unit) {
        with(AppLovinUtils.adMobIds) {
            interstitialId = "YOUR_APPLOVIN_INTERSTITIAL_ID"
            nativeId = "YOUR_APPLOVIN_NATIVE_ID"
            bannerId = "YOUR_APPLOVIN_BANNER_ID"
        }

        val adButtonClick = firebaseRemoteConfig.getLong("ad_button_click").toInt().let { if (it == 0) 10 else it }
        val adScreenOpen = firebaseRemoteConfig.getLong("ad_screen_open").toInt().let { if (it == 0) 3 else it }
        // Unlike the Google path, the callback runs only when AppLovinUtils.setUp calls it back.
        AppLovinUtils.setUp(this, adButtonClick, adScreenOpen) {
            initCallback()
        }
    }

    override fun onResume() {
        super.onResume()
        log("onResume")


        // Tied to the lifecycle, so an activity destroyed within the 600 ms delay skips it.
        lifecycleScope.launch(Dispatchers.IO) {

            delay(600)
            withContext(Dispatchers.Main)
            {
                ApplicationGlobal.isAppOpen = true

                Log.i("check: ","check all  onResume")
                Log.i("check: ","check all  " +ApplicationGlobal.isAppOpen )

                // From Android O on, the service is started with startForegroundService, which
                // requires it to call startForeground soon after it starts.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    this@BaseActivity.startForegroundService(Intent(this@BaseActivity,SoundService::class.java).setAction("updateNoti"))
                } else {
                    this@BaseActivity.startService(Intent(this@BaseActivity,SoundService::class.java).setAction("updateNoti"))
                }

            }


        }



        IronSource.onResume(this)
        updateUI(isPremium())

        // A true result shows premium UI. The first false result swaps the one-time-purchase
        // client for a subscription client covering the week, month and year products. A false
        // result after that client exists shows non-premium UI.
        Utils.setPurchaseCallback {

            Log.i("dsfdsafdsf","ipurchaseCallback statue " +it)

            if (it){
                updateUI(true )
            }else{
                if (inAppSubs == null){
                    inAppManager?.disconnectConnection()
                    inAppSubs = InAppManager("YOUR_PLAY_BILLING_PUBLIC_KEY", arrayListOf("week_subs","month_subs","year_subs"),"subs").apply {
                        setUpBillingClient(this@BaseActivity)
                    }
                }else{
                    updateUI(false)

                }

            }



      }

    }

    override fun onDestroy() {


        // Stops any premium-check polling before the activity goes away.
        premiumCheckJob?.cancel()
        // Must use the same application context as registration in onCreate; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        ApplicationGlobal.instance.unregisterReceiver(connectionReceiver)


        Log.i("check: ","check all  onDestroy")
        // Marks the app closed, then asks SoundService to refresh its notification, mirroring
        // onResume.
        ApplicationGlobal.isAppOpen = false
        Log.i("check: ","check all  " +ApplicationGlobal.isAppOpen )
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            this@BaseActivity.startForegroundService(Intent(this@BaseActivity,SoundService::class.java).setAction("updateNoti"))
        } else {
            this@BaseActivity.startService(Intent(this@BaseActivity,SoundService::class.java).setAction("updateNoti"))
        }


        // Runs after cleanup, so the activity is still valid when the service intent is built.
        super.onDestroy()

    }
    /**
     * Passes the pause event to IronSource, paired with IronSource.onResume in onResume.
     */
    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    /**
     * Hook for subclasses to show or hide premium content; the base version only logs.
     */
    open fun updateUI(value: Boolean) {
        Log.e("updateUI: ","data  " + value)
    }

    internal fun loadAndShowConsent(onLoadAndShowConsentFormIfRequired: (formError: FormError?) -> Unit,
                                  onRequestConsentError: (requestConsentError: FormError) -> Unit) {
        Log.i("fdasfadsfadsf","loadAndShowConsent called")

        val consentRequestParameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // First updates consent status. Only on success does it load the form, which the UMP SDK
        // shows only if consent is required, and passes a null formError when no error occurred.
        consentInformation.requestConsentInfoUpdate(this, consentRequestParameters, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {

                onLoadAndShowConsentFormIfRequired(it)


            }
        }, { requestConsentError ->
            val string = String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message)
            Log.w("UMP", string)

            onRequestConsentError(requestConsentError)

        })
    }
}
