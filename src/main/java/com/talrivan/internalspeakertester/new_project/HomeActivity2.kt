package com.talrivan.internalspeakertester.new_project

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.activities.BaseActivity
import com.talrivan.internalspeakertester.databinding.ActivityHome2Binding
import com.talrivan.internalspeakertester.util.CommonMethods
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil

/**
 * File-private tag, so other files may declare their own TAG.
 */
private const val TAG = "HomeActivity2dsfdasf"

/**
 * Home of the current version: toolbar with the premium button, and the nav host whose
 * destinations (home tabs, music, settings) the bottom navigation switches.
 */
class HomeActivity2 : BaseActivity<ActivityHome2Binding>() {

    /**
     * The shared view model of the fragments (their activityViewModels live on this activity).
     */
    val viewModel by viewModels<MainViewModel>()

    override var className: String = TAG

    /**
     * The notification-listener access check that the music tab asks (the permission manager).
     */
    val notificationAccessChecker get() = permissionManager

    /**
     * A change of the volume tells the fragments (BaseFragment.onVolumeChanged).
     */
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            viewModel.onVolumeChanged.postValue(true)
        }
    }

    override fun getViewBinding(): ActivityHome2Binding = ActivityHome2Binding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseEvent("home_screen")
        registerReceiver(volumeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        NavigationUI.setupWithNavController(binding.btmNav, navHost.navController)

        binding.ivPrem.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            log("onClick : ivPrem")
            AdMobUtil.buttonClickCount(this@HomeActivity2)
            SubsActivity.setPurchaseModel(inAppSubs?.getAllProductList())
            SubsActivity.setSelectedSubs(firebaseRemoteConfig.getString("selected_subs"))
            startActivity(Intent(this@HomeActivity2, SubsActivity::class.java))
            firebaseEvent("click_remove_adds")
        }
    }

    override fun onDestroy() {
        unregisterReceiver(volumeReceiver)
        super.onDestroy()
    }
}
