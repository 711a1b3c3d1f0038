package com.talrivan.internalspeakertester.fragments

import adapters.HomePagerAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import app.equalizer.ui.BaseBindingFragment
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.HomeBinding
import com.google.android.material.tabs.TabLayoutMediator

class HomeFragment : BaseBindingFragment<HomeBinding>(R.layout.home) {

    override fun bindView(view: View): HomeBinding = HomeBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = HomePagerAdapter(childFragmentManager, lifecycle)
        binding.pager.adapter = adapter

        // Tab titles come from the adapter, so the mediator must be attached after the pager has
        // that adapter.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()
        // Tabs show no tooltip on long press
        for (i in 0 until binding.tabs.tabCount) {
            binding.tabs.getTabAt(i)?.view?.let { TooltipCompat.setTooltipText(it, null) }
        }
    }
}
