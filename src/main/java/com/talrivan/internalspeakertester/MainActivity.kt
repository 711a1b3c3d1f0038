/*
 * Hosts the main screen: a two-page tab pager, a side navigation drawer, and banner and
 * interstitial ads. onCreate inflates the layout, wires the drawer and its menu actions, attaches
 * the pager adapter to the tab strip, then sets up ads, and onDestroy releases the banner created
 * there. Other code can switch pages through selectViewPagerTab, which maps a Tabs value to a
 * pager position by its ordinal.
 */
package com.talrivan.internalspeakertester

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrivan.internalspeakertester.browser.BrowserActivity
import com.talrivan.internalspeakertester.clean.CleanFragment
import com.talrivan.internalspeakertester.test.TestFragment
import com.talrivan.internalspeakertester.util.AdMobManager
import com.talrivan.internalspeakertester.util.AppUtils
import com.talrivan.internalspeakertester.util.InAppPurchasesHelper
import com.talrivan.internalspeakertester.widget.CustomDrawerToggle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout

class MainActivity : AppCompatActivity(), OnViewPagerTabSelectedListener {

    /**
     * Assigned only in initAds; onDestroy assumes it was set, so initAds must run during onCreate.
     */
    private lateinit var adView: AdView

    /**
     * These getters look the view up again on every access rather than caching it, so they only
     * work after setContentView has inflated activity_main.
     */
    private val view_pager: ViewPager get() = findViewById(R.id.view_pager)
    private val tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
    private val drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
    private val btn_drawer_toolbar: CustomDrawerToggle get() = findViewById(R.id.btn_drawer_toolbar)
    private val nav_view: View get() = findViewById(R.id.nav_view)
    private val fl_banner_container: FrameLayout get() = findViewById(R.id.fl_banner_container)
    private val tv_remove_ads: TextView get() = findViewById(R.id.tv_remove_ads)

    companion object {
        fun newIntent(context: Context) = Intent(context, MainActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initNavigationDrawer()
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's count and page titles.
        view_pager.adapter = ViewPagerAdapter(supportFragmentManager)
        tab_layout.setupWithViewPager(view_pager)
        initAds()
    }

    private fun initNavigationDrawer() {
        // The toolbar toggle receives drawer events, and both it and the toggle inside the drawer
        // call changeState on the toolbar toggle, so both buttons act through one toggle.
        drawer_layout.addDrawerListener(btn_drawer_toolbar)
        // No dimming scrim or elevation shadow is drawn over the content while the drawer is open.
        drawer_layout.setScrimColor(Color.TRANSPARENT)
        drawer_layout.drawerElevation = 0f
        btn_drawer_toolbar.setDrawerLayout(drawer_layout)
        btn_drawer_toolbar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                btn_drawer_toolbar.changeState()
            }
        })
        nav_view.findViewById<CustomDrawerToggle>(R.id.btn_drawer).setDrawerLayout(drawer_layout)
        nav_view.findViewById<CustomDrawerToggle>(R.id.btn_drawer).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                btn_drawer_toolbar.changeState()
            }
        })

        // Each menu action first calls changeState on the toolbar toggle, then does its own work.
        findViewById<TextView>(R.id.tv_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                btn_drawer_toolbar.changeState()
                AppUtils.shareApplication(this@MainActivity, packageName, packageManager)
            }
        })
        findViewById<TextView>(R.id.tv_rate_us).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                btn_drawer_toolbar.changeState()
                AppUtils.suggestRateApp(this@MainActivity, packageName, packageManager)
            }
        })
        findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                btn_drawer_toolbar.changeState()
                startActivity(
                    BrowserActivity.newIntent(
                        this@MainActivity,
                        "https://www.speakerapp.example/privacy-policy"
                    )
                )
            }
        })
        findViewById<TextView>(R.id.tv_find_more_apps).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                btn_drawer_toolbar.changeState()
                AppUtils.showFindMoreApps(this@MainActivity)
            }
        })
    }

    override fun selectViewPagerTab(tab: Tabs) {
        // Relies on the Tabs declaration order matching adapter positions: TEST has ordinal 0 and
        // selects the TestFragment page, and CLEAN has ordinal 1 and selects CleanFragment. An
        // index with no tab returns null, and nothing is selected.
        tab_layout.getTabAt(tab.ordinal)?.select()
    }

    override fun onBackPressed() {
        // Offers the rating prompt first; the activity finishes once it is handled
        AppUtils.suggestRateApp(this@MainActivity, packageName, packageManager) { finish() }
    }

    private fun initAds() {
        // The interstitial is requested on every onCreate, including when the activity is
        // recreated.
        AdMobManager.showInterstitialAd(this@MainActivity)
        adView = AdView(this@MainActivity)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID"
        fl_banner_container.addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // isFreeVersion is read only here, so the remove-ads link and the banner keep this
        // visibility until the activity is recreated.
        tv_remove_ads.visibility = if (InAppPurchasesHelper.isFreeVersion()) View.VISIBLE else View.GONE
        tv_remove_ads.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                InAppPurchasesHelper.buyNoAdsVersion(this@MainActivity)
            }
        })
        fl_banner_container.visibility = if (InAppPurchasesHelper.isFreeVersion()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Releases the banner before the activity is torn down.
        adView.destroy()
        super.onDestroy()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed and
     * the other stays started. Being inner gives the adapter access to the activity's getString.
     */
    inner class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // Any position other than 0 yields CleanFragment, and getCount limits positions to
                // 0 and 1.
                0 -> TestFragment.newInstance()
                else -> CleanFragment.newInstance()
            }
        }

        override fun getCount() = 2

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.test)
                else -> getString(R.string.clean)
            }
        }

    }
}
