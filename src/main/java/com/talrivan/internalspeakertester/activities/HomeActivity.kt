/*
 * Runs the app's home screen: it wires buttons that open the test, clean, boost, equalizer, music
 * player, settings and subscription screens, logging a Firebase event for most taps. On creation
 * it builds an exit dialog, shows an interstitial followed by an update check, and loads native
 * ads into the home and exit layouts. Premium state arrives through updateUI, which calls
 * updatePremium to hide or show every ad container and the remove-ads button. The exit dialog and
 * updatePremium share one lazily inflated exit layout, so the dialog shows the same native-ad view
 * that premium toggling hides.
 */
package com.talrivan.internalspeakertester.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.ActivityHomeBinding
import com.talrivan.internalspeakertester.databinding.LayoutExitBinding
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.Constants
import com.talrivan.internalspeakertester.util.showInterstitial
import com.talrivan.internalspeakertester.util.showNativeAd
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fb.up
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import u12b.ueduec.bi
import java.util.Calendar

class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    private var nativeAdHome: NativeAd? = null
    private var nativeAdNav: NativeAd? = null
    private var nativeAdExit: NativeAd? = null
    private var exitDialog: AlertDialog? = null
    override fun getViewBinding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }
    /**
     * Lazy, so it is inflated on first use, which is setUpExitDialog during onCreate;
     * updatePremium later touches this same instance.
     */
    private val exitBinding by lazy { LayoutExitBinding.inflate(layoutInflater,null,false) }

    override fun onCreate(savedInstanceState: Bundle?) {

        // These two calls run before super.onCreate, so they happen before the base activity does
        // its own setup.
        up.process(this)
        bi.b(this)
        super.onCreate(savedInstanceState)
        className = "HomeActivity"
        log("onCreate")

        firebaseEvent("home_screen")
        // Clears the flag on StartActivity once the home screen is reached.
        StartActivity.isSplashEnd = false


        // Called before the binding setup, so the exit dialog exists before any back press.
        setUpExitDialog()

        binding.apply {
            Glide.with(this@HomeActivity)
                .load(R.drawable.animated_gif_yellow)
                .apply(RequestOptions().centerCrop())
                .into(ivCrossPromotion)

            ivCrossPromotion.setOnClickListener {

                // Both values are read from Firebase Remote Config at tap time, so a config
                // refresh changes the target without restarting the screen.
                var crossPromotionUrl = ApplicationGlobal.instance.firebaseRemoteConfig.getString("floating_button_link")
                var appId = ApplicationGlobal.instance.firebaseRemoteConfig.getString("app_id")

                Utils.openPlayStore(this@HomeActivity, crossPromotionUrl, appId)
            }

            ivSetting.setOnClickListener {
                startActivity(Intent(this@HomeActivity, SettingsActivity::class.java))
            }
           tbBtnRemoveAds.setOnClickListener {
               // When CommonMethods.isValidClick returns false, the tap is dropped and nothing is
               // logged or opened; the other buttons use the same guard.
               if ( !CommonMethods.isValidClick()) return@setOnClickListener
               log("onClick : btnPurchase")

               AdMobUtil.buttonClickCount(this@HomeActivity)


               // The product list (null if inAppSubs is null) and the chosen plan from remote
               // config are handed to SubsActivity's setters before startActivity.
               SubsActivity.setPurchaseModel(inAppSubs?.getAllProductList())

               val selectedSubs: String = firebaseRemoteConfig.getString("selected_subs")
               SubsActivity.setSelectedSubs(selectedSubs)

               startActivity(Intent(this@HomeActivity, SubsActivity::class.java))
               firebaseEvent("click_remove_adds")
            }

            btnTest.setOnClickListener {
                if ( !CommonMethods.isValidClick()) return@setOnClickListener
                startActivity(Intent(this@HomeActivity, TestActivity::class.java))
                firebaseEvent("click_test_button")
            }
            btnClean.setOnClickListener {
                if ( !CommonMethods.isValidClick()) return@setOnClickListener
                startActivity(Intent(this@HomeActivity, CleanActivity::class.java))
                firebaseEvent("click_clean_button")
            }
            btnBoost.setOnClickListener {
                if ( !CommonMethods.isValidClick()) return@setOnClickListener
                startActivity(Intent(this@HomeActivity, BoostActivity::class.java))
                firebaseEvent("click_boost_button")
            }
            btnEqualizer.setOnClickListener {

                if ( !CommonMethods.isValidClick()) return@setOnClickListener
                startActivity(Intent(this@HomeActivity, EquilizerActivity::class.java))
                firebaseEvent("click_equalizer_button")

            }
            btnMusicPlayer.setOnClickListener {
                if ( !CommonMethods.isValidClick()) return@setOnClickListener
                startActivity(Intent(this@HomeActivity, MusicPlayerActivity::class.java))
                firebaseEvent("click_music_player_button")


            }
            initViews()

            // The block switches straight to the main thread, where showing ads and touching views
            // must happen.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    // openAutoUpdateDialog is passed as the callback, so the update check waits on
                    // the interstitial flow.
                    showInterstitial {
                        openAutoUpdateDialog()
                    }
                    flAdmobNativeAd.showNativeAd()
                }
            }
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // The notification permission only needs a runtime request from Android 13 (API 33)
            // on; 104 is the request code.
            permissionManager.requestPermissions(this, Constants.Permissions.NOTIFICATION_PERMISSION,104)
        }


    }
    override fun updateUI(isPremium: Boolean) {
        super.updateUI(isPremium)
        updatePremium(isPremium)
        Log.i("updatedUIII: ", isPremium.toString())
    }
    private fun initViews() {
        setUpNavigation()
    }








    /**
     * Wrapped in runOnUiThread so callers on any thread can change view visibility; true hides the
     * home ad, remove-ads button and exit-dialog ad, false shows all three.
     */
    override fun updatePremium(isEnabled: Boolean) {
        runOnUiThread {
            if (isEnabled) {
                binding.apply {
                    flAdmobNativeAd.visibility = View.GONE
                    tbBtnRemoveAds.visibility = View.GONE
                    exitBinding.flNativeAd.visibility = View.GONE
                }
            } else {
                binding.apply {
                    flAdmobNativeAd.visibility = View.VISIBLE
                    binding.tbBtnRemoveAds.visibility = View.VISIBLE
                    exitBinding.flNativeAd.visibility = View.VISIBLE
                }

            }
        }
    }

    private fun setUpNavigation() {
        log("setUpNavigation")
    }

    /**
     * super is not called, so back never closes the screen directly; it only shows the exit
     * dialog, and does nothing if the dialog was never built.
     */
    override fun onBackPressed() {
        log("onBackPressed")
        exitDialog?.show()


    }



    /**
     * The home and navigation native ads are released before super.onDestroy.
     */
    override fun onDestroy() {
        log("onDestroy")
        nativeAdHome?.destroy()
        nativeAdNav?.destroy()
        super.onDestroy()
    }

    private fun setUpExitDialog() {
        log("setUpExitDialog")

        exitBinding.flNativeAd.showNativeAd()

        // Not cancelable, so only a button closes it; Yes finishes every activity in this task, No
        // just dismisses, and Rate opens the rating flow and then dismisses.
        exitDialog = MaterialAlertDialogBuilder(this, R.style.RoundShapeTheme).setCancelable(false)
            .setTitle(getString(R.string.exit_msg)).setPositiveButton(getString(R.string.yes)) { _, _ ->
                finishAffinity()
            }.setNegativeButton(getString(R.string.no), null).setNeutralButton(
                getString(
                    R.string.rate
                )
            ) { dialog, which ->
                CommonMethods.rateUs(this@HomeActivity)
                exitDialog?.dismiss()
            }.setView(exitBinding.root).create()

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to updateManager so it can react to its own request codes.
        updateManager.activityResult(requestCode,resultCode)
    }
    /**
     * On the first call it stores the current time under is_update_available and starts the
     * update; later calls start it only once the stored time has been reached, e.g. stored 1000 ms
     * and now 2000 ms starts it, while now 900 ms does not.
     */
    fun openAutoUpdateDialog() {
        val currentTime = Calendar.getInstance().time.time
        if (sharedPrefManager.contain("is_update_available")) {
            // The -1 default is only a fallback, since this branch runs only when the key exists.
            val showTime = sharedPrefManager.getLong("is_update_available",-1)
            if (currentTime >= showTime) {
                updateManager.start()
            }
        } else {
            sharedPrefManager.putLong("is_update_available",currentTime)
            updateManager.start()
        }

    }
    companion object {
        const val FROM_SETTING = "from_setting"
    }
}
