/*
 * Supplies the two pages of a ViewPager2. Position 0 is the cleaner and every other position is
 * the tester, and getPageTitle maps positions the same way to the clean and test strings.
 */
package com.talrivan.internalspeakertester.new_project

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.fragments.tab_frags.SpeakerCleanerFragment
import com.talrivan.internalspeakertester.fragments.tab_frags.SpeakerTesterFragment

class TabPageAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * A new instance is returned on each call, because the adapter may rebuild a page it
     * destroyed.
     */
    override fun createFragment(position: Int): Fragment = if (position == 0) SpeakerCleanerFragment() else SpeakerTesterFragment()
    override fun getItemCount() = 2

    /**
     * Titles of the tabs, in the positions of createFragment.
     */
    fun getPageTitle(position: Int): String =
        ApplicationGlobal.instance.getString(if (position == 0) R.string.clean else R.string.test)
}
