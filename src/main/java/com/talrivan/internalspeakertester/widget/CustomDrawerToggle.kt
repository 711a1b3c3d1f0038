package com.talrivan.internalspeakertester.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.talrivan.internalspeakertester.R

/**
 * Toggle that opens and closes the start drawer of the DrawerLayout it is given; as a drawer
 * listener its label follows the drawer, whether it moved by a click or by a swipe.
 */
class CustomDrawerToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs), DrawerLayout.DrawerListener {

    private var drawerLayout: DrawerLayout? = null

    init {
        if (text.isNullOrEmpty()) setText(R.string.drawer_menu)
    }

    fun setDrawerLayout(drawerLayout: DrawerLayout) {
        this.drawerLayout = drawerLayout
    }

    fun changeState() {
        drawerLayout?.let {
            if (it.isDrawerOpen(GravityCompat.START)) it.closeDrawer(GravityCompat.START)
            else it.openDrawer(GravityCompat.START)
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerOpened(drawerView: View) {
        setText(R.string.drawer_close)
    }

    override fun onDrawerClosed(drawerView: View) {
        setText(R.string.drawer_menu)
    }

    override fun onDrawerStateChanged(newState: Int) {}
}
