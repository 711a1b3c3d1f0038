/*
 * Lets other code ask its host, such as MainActivity, to switch the visible pager tab.
 */
package com.talrivan.internalspeakertester

interface OnViewPagerTabSelectedListener {

    fun selectViewPagerTab(tab: Tabs)
}
