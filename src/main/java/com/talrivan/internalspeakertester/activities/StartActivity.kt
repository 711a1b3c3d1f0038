/*
 * Runs the splash screen: it plays an animation, fetches remote config, drops both billing
 * connections and, after a fixed delay or once UMP consent arrives, checks connectivity and starts
 * a polling job that decides where to go next. The polling job waits until premium status is
 * settled or the subscription client exists, then next() either opens the home or permission
 * screen directly for premium users or shows a splash interstitial and hands off to gotoNext().
 * gotoNext() picks between the subscription screen and the next screen from remote config values.
 * The two jobs live in the companion object, are cancelled in onPause and restart in onResume once
 * isDelayDone is set.
 */
package com.talrivan.internalspeakertester.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.databinding.ActivitySplashBinding
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.Constants
import com.talrivan.internalspeakertester.util.loadInterstitialSplash
import com.talrivan.internalspeakertester.vol_util.SoundService
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartActivity : BaseActivity<ActivitySplashBinding>() {


    /**
     * Becomes true only after the 4-second timer or UMP consent; onResume and the polling loop
     * both wait on it, and onDestroy clears it.
     */
    var isDelayDone = false
    /**
     * Set by gotoNext when the subscription screen is disabled in remote config; onDestroy reads
     * it to start SoundService after this activity is gone.
     */
    private var isOpeningSubs = false


    init {
        // Runs at construction, before onCreate, so every new instance counts one open, including
        // one recreated after a configuration change.
        sharedPrefManager.openCount += 1
        Log.d("startInit", sharedPrefManager.openCount.toString())
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "SplashActivity"
        log("onCreate")
        firebaseEvent("splash_screen")
        lifecycleScope.launch(Dispatchers.IO) {
            // SDK_INT greater than S means API 32 and up wait 2 seconds before the animation
            // starts; older versions wait 1 second.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                delay(2000)
            } else {
                delay(1000)
            }

            withContext(Dispatchers.Main) {
                binding.animationView.playAnimation()
            }
        }


        // The fetch result is only logged here; gotoNext reads the values later through
        // getBoolean, getLong and getString.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            val map = firebaseRemoteConfig.all.map { it.key to it.value.asString() }.toMap()
            log("onCreate : addOnCompleteListener : isSuccessful = " + it.isSuccessful + " : all = " + map)
        }.addOnSuccessListener {
            log("onCreate : addOnSuccessListener : result = " + it)
        }.addOnFailureListener {
            log("onCreate : addOnFailureListener : message = " + it.message, it)
        }.addOnCanceledListener {
            log("onCreate : addOnCanceledListener")
        }




        // Clears the ad flag and drops both billing connections, so the polling loop cannot exit
        // through inAppSubs until something assigns it again.
        isAdSdkInitialized = false
        inAppManager?.disconnectConnection()
        inAppManager = null
        inAppSubs?.disconnectConnection()
        inAppSubs = null
        lifecycleScope.launch(Dispatchers.IO) {
            // Fixed 4-second splash time; the same three steps also run from onUmpConsentGet, so
            // they can run from both paths.
            delay(4000)
            withContext(Dispatchers.Main) {
                isDelayDone = true
                checkNetwork()
                onResumeCall()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // job and jobIsSplashOpen are companion fields, so cancelling here also stops a job
        // started by another instance; onResume restarts them when isDelayDone is true.
        job?.cancel()
        job = null
        jobIsSplashOpen?.cancel()
        jobIsSplashOpen = null
    }

    override fun onDestroy() {
        isDelayDone = false
        super.onDestroy()
        if (isOpeningSubs) {
            // A standalone scope is used because lifecycleScope is cancelled when the activity is
            // destroyed; this block runs 400 ms later, after destruction.
            CoroutineScope(Dispatchers.IO).launch {
                delay(400)
                withContext(Dispatchers.Main) {
                    ApplicationGlobal.appOpen = true

                    // API 26 and up use startForegroundService; both branches send the same
                    // updateNoti action to SoundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(
                            Intent(
                                this@StartActivity,
                                SoundService::class.java
                            ).setAction("updateNoti")
                        )
                    } else {
                        startService(
                            Intent(
                                this@StartActivity,
                                SoundService::class.java
                            ).setAction("updateNoti")
                        )
                    }
                }
            }
        }
    }

    private fun onResumeCall() {
        // Cancels any earlier polling job so repeated calls from the timer, consent and onResume
        // leave only one running.
        job?.cancel()
        job = null
        job = lifecycleScope.launch(Dispatchers.IO) {
            delay(3000)
            // Poll until premium is known (and no dialog is showing) or the subscription client is ready
            while (true) {
                // Premium users leave as soon as no internet dialog is showing; while the dialog
                // is open the loop keeps waiting. Example: premium known at the first check with
                // no dialog means next(true) 3 s after the call.
                if (isPremium() && isDelayDone) {
                    if (CommonMethods.internetAlertDialog == null || CommonMethods.internetAlertDialog?.isShowing == false) {
                        next(true)
                        return@launch
                    }


                }
                // Non-premium exit: once the subscription client exists, wait one more second and
                // fall through to next with the current premium state.
                if (inAppSubs != null && isDelayDone) {
                    delay(1000)
                    break
                }

                // Checks repeat every 3 seconds, so exits come at 3 s, 6 s, 9 s and so on after
                // the call, plus 1 s on the subscription exit.
                delay(3000)
            }

            next(isPremium())
        }

        jobIsSplashOpen?.cancel()
        jobIsSplashOpen = null
        jobIsSplashOpen = lifecycleScope.launch(Dispatchers.IO) {
            delay(6000)
            withContext(Dispatchers.Main) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isDelayDone) {
            onResumeCall()
        }
    }


    private fun checkNetwork() {

        val isFirst = false
        // HomeActivity2 when the audio permissions are granted, otherwise PermissionActivity.
        val nextScreen = if (permission()) HomeActivity2::class.java else PermissionActivity::class.java
        Utils.hasInternetConnection(this) {

            if (it) {
                // Online: any earlier no-internet dialog is dismissed and cleared, which also lets
                // the premium branch of the polling loop proceed.
                CommonMethods.internetAlertDialog?.cancel()
                CommonMethods.internetAlertDialog = null
                setUpAppRock()
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        // Offline on API 31 and up goes straight to the next screen; older
                        // versions first show the internet dialog and navigate from its callback.
                        // isFirst is a local false, so the nextScreen branch is the one taken.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (isFirst) {
                                startActivity(
                                    Intent(
                                        this@StartActivity,
                                        VideoActivity::class.java
                                    )
                                )
                            } else {
                                startActivity(Intent(this@StartActivity, nextScreen))
                            }
                            finishAffinity()
                        } else {
                            isSplashEnd = false

                            CommonMethods.internetDialog(this@StartActivity) {
                                if (isFirst) {
                                    startActivity(
                                        Intent(
                                            this@StartActivity,
                                            VideoActivity::class.java
                                        )
                                    )
                                } else {
                                    startActivity(Intent(this@StartActivity, nextScreen))
                                }
                                finishAffinity()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun permission(): Boolean {
        return permissionManager.isPermissions(
            this,
            Constants.Permissions.PERMISSIONS_AUDIO
        )
    }

    /**
     * Runs on IO from the polling job and switches to Main for navigation. Premium users go
     * straight to the next screen; others get a splash interstitial and move on in its callback,
     * but only when isAdSdkInitialized is true, otherwise this call does not navigate.
     */
    private suspend fun next(isPremium: Boolean) {
        val isFirst = false
        val nextScreen = if (permission()) HomeActivity2::class.java else PermissionActivity::class.java
        withContext(Dispatchers.Main) {
            if (isPremium) {
                if (isFirst) {
                    startActivity(
                        Intent(
                            this@StartActivity,
                            VideoActivity::class.java
                        )
                    )
                } else {
                    startActivity(Intent(this@StartActivity, nextScreen))
                }
                finishAffinity()
            } else {
                if (isAdSdkInitialized) {
                    loadInterstitialSplash {
                        gotoNext(isFirst, nextScreen)
                    }
                }
            }
        }
    }

    /**
     * Reached from the interstitial callback. The SubsActivity static fields are set before any
     * start so the subscription screen has the product list, the preselected plan and a callback
     * that opens nextScreen and finishes this task.
     */
    private fun gotoNext(isFirst: Boolean, nextScreen: Class<out BaseActivity<*>>) {
        val isSubsScreenEnable = firebaseRemoteConfig.getBoolean("subs_screen")
        val subsScreenVisibilityCount =
            firebaseRemoteConfig.getLong("subs_screen_visibility_count")
        SubsActivity.purchaseModel = inAppSubs?.allProductList
        SubsActivity.selectedSubs = firebaseRemoteConfig.getString("selected_subs")
        SubsActivity.callback = {
            startActivity(Intent(this@StartActivity, nextScreen))
            finishAffinity()
        }

        val intent = if (isFirst) {
            Intent(this, VideoActivity::class.java)
        } else if (!isSubsScreenEnable) {
            isOpeningSubs = true
            Intent(this, nextScreen)
        } else {
            // With the subscription screen enabled, getSubsScreenPeriod decides from the stored
            // prefs and the remote visibility count whether to show it this time.
            val isSubsIntent =
                CommonMethods.getSubsScreenPeriod(sharedPrefManager, subsScreenVisibilityCount)
            if (isSubsIntent) {
                Intent(this, SubsActivity::class.java)
                    .putExtra("from_splash", true)
            } else {
                Intent(this, nextScreen)
            }

        }
        // Every non-video intent carries from_splash, so the subscription intent gets the extra a
        // second time.
        if (!isFirst) {
            intent.putExtra("from_splash", true)
        }
        startActivity(intent)
        // finishAffinity ends this activity, so onDestroy runs next and acts on isOpeningSubs.
        finishAffinity()
    }


    /**
     * UMP consent callback: repeats the 4-second timer's steps immediately.
     */
    override fun onUmpConsentGet() {
        isDelayDone = true
        checkNetwork()
        onResumeCall()
    }

    companion object {
        /**
         * Held in the companion, so these outlive an instance and are shared by every
         * StartActivity.
         */
        private var job: Job? = null
        private var jobIsSplashOpen: Job? = null
        var isSplashEnd: Boolean = false

    }


}
