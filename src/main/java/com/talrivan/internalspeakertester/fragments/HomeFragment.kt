/*
 * Shows a tab bar tied to a view pager whose pages and titles come from TabPageAdapter. The
 * adapter is built on this fragment's child fragment manager and lifecycle, so its pages live
 * inside this fragment. After the tabs are created, their long-press tooltips are cleared.
 */
package com.talrivan.internalspeakertester.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.FragmentHomeBinding
import com.talrivan.internalspeakertester.new_project.TabPageAdapter
import com.google.android.material.tabs.TabLayoutMediator

class HomeFragment : BaseFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    override fun getLayoutView(view: View): FragmentHomeBinding = FragmentHomeBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = TabPageAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter

        // attach() must run before the loop below, because it creates one tab per adapter page;
        // before it, tabCount is zero and the loop clears nothing.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()
        // Tabs show no tooltip on long press
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.view?.let { TooltipCompat.setTooltipText(it, null) }
        }
    }
}
