/*
 * Turns this screen into a remote for whatever track systemVol reports: play/pause, previous and
 * next drive systemVol once notification listener access is granted, and otherwise open a
 * permission bottom sheet. Many paths end in updateMusic: onResume, volume-change broadcasts, the
 * systemVol update listener, the permission result and each player button. updateMusic reads the
 * track text and playPause, sets the toggle and name, and switches the sound bars between animated
 * GIFs and static images. The volume receiver registered in onCreate is unregistered in onDestroy,
 * which also cancels the pending refresh job, and premium state hides the ad container and
 * remove-ads button.
 */
package com.talrivan.internalspeakertester.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.bottomsheet.PermissionBottomSheet
import com.talrivan.internalspeakertester.databinding.ActivityMusicPlayerBinding
import com.talrivan.internalspeakertester.services.NotificationListener
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.screenOpenCount
import com.talrivan.internalspeakertester.util.showNativeAd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.gms.ads.nativead.NativeAd
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicPlayerActivity : BaseActivity<ActivityMusicPlayerBinding>() {

    /**
     * Last sheet built by openBottomSheet, kept so the settings result can dismiss or update it;
     * null until access is first found missing.
     */
    private var bottomSheet: PermissionBottomSheet? = null

    private var nativeAd: NativeAd? = null

    override fun getViewBinding() = ActivityMusicPlayerBinding.inflate(layoutInflater)

    /**
     * The result object is ignored; access is checked directly when the listener settings screen
     * returns, dismissing the sheet on success or leaving it open and updated otherwise.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (isNotificationPermission()) {
                bottomSheet?.dismiss()
                updateMusic()
            } else {
                bottomSheet?.updateNotification()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        firebaseEvent("music_player_screen")

        // A volume change refreshes the screen, since the sound bar animation depends on the
        // current volume.
        val filter = IntentFilter()
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(broadcastReceiver, filter)

        Glide.with(this).load(R.drawable.animated_gif_yellow).apply(RequestOptions().centerCrop())
            .into(binding.toolbar.ivCrossPromotion)

        // Debounce: each update cancels the pending job and starts a new one that waits 1000 ms
        // before refreshing on the main thread, so updates 300 ms apart end in one updateMusic
        // about 1000 ms after the last.
        systemVol.setUpdateListener {
            updateViewJob?.cancel()
            updateViewJob = null
            updateViewJob = CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    updateMusic()
                }
            }
        }

        binding.tvMusicName.isSelected = true

        // Tapping the name is a manual refresh when access exists, or a request for access when it
        // does not.
        binding.tvMusicName.setOnClickListener {
            if (isNotificationPermission()) {
                updateMusic()
            } else {
                openBottomSheet()
            }
        }

        binding.togglePlay.setOnClickListener {
            // The toggle is locked until the play/pause callback's delayed updateMusic, or the
            // no-track or no-permission branch, re-enables it, which blocks double taps while the
            // player state settles.
            binding.togglePlay.isEnabled = false
            binding.togglePlay.isClickable = false

            if (isNotificationPermission()) {
                // With no track text there is nothing to control, so the toggle is re-enabled, the
                // check is undone and the handler returns.
                if (systemVol.getText(this).isEmpty()) {
                    binding.togglePlay.isEnabled = true
                    binding.togglePlay.isClickable = true
                    binding.togglePlay.isChecked = false
                    return@setOnClickListener
                }

                // log click on player screen play pause button
                if (binding.togglePlay.isChecked) {
                    AdMobUtil.buttonClickCount(this)
                }

                Log.d("updateMusic", "System playing before" + systemVol.playPause)
                // Asks for the opposite of the current playPause; the callback waits 1000 ms so
                // updateMusic reads the player after it has reacted, and that updateMusic
                // re-enables the toggle.
                systemVol.setPlayPause(!systemVol.playPause, this) {
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(1000)
                        withContext(Dispatchers.Main) {
                            Log.d("updateMusic", "System playing after" + systemVol.playPause)
                            updateMusic()
                        }
                    }
                }
            } else {
                binding.togglePlay.isEnabled = true
                binding.togglePlay.isClickable = true
                binding.togglePlay.isChecked = false
                openBottomSheet()
            }
        }

        // The action runs inside the buttonClickCount callback; updateMusic follows even without
        // access, where it only logs a failure event and redraws the sound bars.
        binding.btnPrevious.setOnClickListener {
            AdMobUtil.buttonClickCount(this) {
                if (isNotificationPermission()) {
                    systemVol.previous(this)
                } else {
                    openBottomSheet()
                }
                updateMusic()
            }
        }

        binding.btnNext.setOnClickListener {
            AdMobUtil.buttonClickCount(this) {
                if (isNotificationPermission()) {
                    systemVol.next(this)
                } else {
                    openBottomSheet()
                }
                updateMusic()
            }
        }

        binding.toolbar.btnBack.setOnClickListener {
            onBackPressed()
        }

        // isValidClick drops rapid repeat taps; the product list and the selected_subs remote
        // config value are set as static fields on SubsActivity before it starts.
        binding.toolbar.tbBtnRemoveAds.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            log("onClick : btnPurchase")
            AdMobUtil.buttonClickCount(this)
            SubsActivity.purchaseModel = inAppSubs?.allProductList
            SubsActivity.selectedSubs = firebaseRemoteConfig.getString("selected_subs")
            startActivity(Intent(this, SubsActivity::class.java))
            firebaseEvent("click_remove_adds")
        }

        // Both the Play Store link and the app id come from remote config, so they can be changed
        // without a new build.
        binding.toolbar.ivCrossPromotion.setOnClickListener {
            val link = ApplicationGlobal.instance.firebaseRemoteConfig.getString("floating_button_link")
            val appId = ApplicationGlobal.instance.firebaseRemoteConfig.getString("app_id")
            Utils.openPlayStore(this, link, appId)
        }

        binding.toolbar.ivSetting.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Counted and loaded once at creation; onRefresh repeats the same pair when the base class
        // asks for a refresh.
        screenOpenCount()
        binding.flAdMob.showNativeAd()

        onRefresh = {
            screenOpenCount()
            binding.flAdMob.showNativeAd()
        }
    }

    /**
     * Returns early while a sheet is showing, so sheets never stack; otherwise a new sheet
     * replaces the old reference. Only callback code 3 opens the listener settings, through the
     * launcher so the result comes back here.
     */
    fun openBottomSheet() {
        if (bottomSheet?.isShowing == true) return
        bottomSheet =
            PermissionBottomSheet(callBack = {
                if (it == 3) {
                    val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    notificationPermissionLauncher.launch(intent)
                }
            },
                isNotification = true,
                context = this@MusicPlayerActivity)
        bottomSheet?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheet?.show()
    }

    /**
     * True when the NotificationListener service holds notification listener access, which every
     * player control needs.
     */
    fun isNotificationPermission(): Boolean {
        return permissionManager.checkNotificationListen(this, NotificationListener::class.java)
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if ("android.media.VOLUME_CHANGED_ACTION" == intent.action) {
                intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0)
                updateMusic()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
        updateMusic()
    }

    /**
     * Unregistering pairs with the registration in onCreate, and cancelling the debounce job stops
     * a delayed updateMusic from running after destruction.
     */
    override fun onDestroy() {
        log("onDestroy")
        unregisterReceiver(broadcastReceiver)
        nativeAd?.destroy()
        updateViewJob?.cancel()
        updateViewJob = null
        super.onDestroy()
    }

    override fun updateUI(enabled: Boolean) {
        super.updateUI(enabled)
        updatePremium(enabled)
    }

    /**
     * Premium users see neither the ad container nor the remove-ads button; everyone else sees
     * both.
     */
    override fun updatePremium(isEnabled: Boolean) {
        log("updatePremium : isEnabled = $isEnabled")
        if (isEnabled) {
            binding.flAdMob.visibility = View.GONE
            binding.toolbar.tbBtnRemoveAds.visibility = View.GONE
        } else {
            binding.flAdMob.visibility = View.VISIBLE
            binding.toolbar.tbBtnRemoveAds.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the current track and playback state into the views; a finishing or destroyed activity
     * only logs a failure event, since Glide.with rejects a destroyed activity.
     */
    fun updateMusic() {
        log("updateMusic")
        if (isFinishing || isDestroyed) {
            firebaseEvent("get_music_name_from_device_fail")
            return
        }
        if (isNotificationPermission()) {
            firebaseEvent("get_music_name_from_device")

            var text = systemVol.getText(this@MusicPlayerActivity)
            // The toggle is checked only when there is track text and playPause is true; empty
            // text with playPause true leaves it unchecked and shows the e_music_name placeholder.
            binding.togglePlay.isChecked =
                if (text.isEmpty()) false else systemVol.playPause
            Log.d("updateMusic", "System playing" + systemVol.playPause)

            Log.d("updateMusic", "Music playing" + binding.togglePlay.isChecked)
            binding.tvMusicName.text =
                text.ifEmpty { getString(R.string.e_music_name) }
            // This is the point that unlocks the toggle after the play/pause handler disabled it.
            binding.togglePlay.isEnabled = true
            binding.togglePlay.isClickable = true
        } else {
            Log.d("updateMusic", "NotificationPermissionOff")
            firebaseEvent("get_music_name_from_device_fail")
        }

        // Decided outside the permission check: bars animate only while playing with volume above
        // zero, so playing at volume 0 shows the static images.
        if (systemVol.playPause && systemVol.currentVolume > 0) {
            Glide.with(this).asGif().load(R.raw.left_sound_bar).into(object :
                ImageViewTarget<GifDrawable>(binding.ivLeft) {
                override fun setResource(resource: GifDrawable?) {
                    binding.ivLeft.setImageDrawable(resource)

                }
            })
            Glide.with(this).asGif().load(R.raw.right_sound_bar).into(object :
                ImageViewTarget<GifDrawable>(binding.ivRight) {
                override fun setResource(resource: GifDrawable?) {
                    binding.ivRight.setImageDrawable(resource)
                }
            })
        } else {
            // This load hops back to the main thread later, so isDestroyed is checked again before
            // Glide is called.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    if (!isDestroyed) {
                        Glide.with(this@MusicPlayerActivity).load(R.drawable.left_sound_bar_bg)
                            .into(binding.ivLeft)
                        Glide.with(this@MusicPlayerActivity).load(R.drawable.right_sound_bar_bg)
                            .into(binding.ivRight)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Companion fields are shared by every instance of this activity; updateViewJob holds the
         * pending debounced refresh.
         */
        var playPauseJob: Job? = null
        var updateViewJob: Job? = null

    }
}
