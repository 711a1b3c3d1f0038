/*
 * Base for fragments that use a view binding and share the activity-scoped MainViewModel and the
 * app-wide audio objects. onViewCreated stores the binding from getLayoutView and subscribes to
 * onVolumeChanged. When that flag turns true, onVolumeChanged runs and posts false, so each change
 * is handled once.
 */
package com.talrivan.internalspeakertester.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.volume.MediaPlaybackController
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.new_project.MainViewModel
import helpers.AdManager

private const val TAG = "BaseFragment"

abstract class BaseFragment<VB : ViewBinding>(contentLayoutId: Int) : Fragment(contentLayoutId) {
    private var _binding: VB? = null

    val viewModel by activityViewModels<MainViewModel>()

    /**
     * The cast means the first read throws ClassCastException unless the host activity is
     * HomeActivity2.
     */
    val sharedPrefManager by lazy {
        (requireActivity() as HomeActivity2).sharedPrefManager
    }

    abstract fun getLayoutView(view: View): VB

    /**
     * These are taken from the application singleton when the fragment is constructed.
     */
    protected val systemVol = ApplicationGlobal.instance.systemVolume
    protected val systemBoost = ApplicationGlobal.instance.systemBoost
    val systemEq = ApplicationGlobal.instance.systemEq

    /**
     * The player control of the music tab: the media session of the app that plays music.
     */
    val playback by lazy { MediaPlaybackController(requireContext(), ApplicationGlobal.instance.permissionManager) }
    val adManager = AdManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = getLayoutView(view)
        observers()
    }

    /**
     * Throws NullPointerException if read before onViewCreated.
     */
    val binding: VB get() = _binding!!

    private fun observers() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        viewModel.onVolumeChanged.observe(viewLifecycleOwner) {
            if (it)
                onVolumeChanged()
            Log.d(TAG, "onVolumeChanged observers: $it")
        }
    }


    /**
     * Overrides must call super, or the flag stays true and LiveData delivers it again to the next
     * observer, for example after the view is recreated.
     */
    open fun onVolumeChanged() {
        Log.d(TAG, "onVolumeChanged: ")
        viewModel.onVolumeChanged.postValue(false)
    }

    fun firebaseEvent(name: String, bundle: Bundle? = null) {
        ApplicationGlobal.instance.firebaseAnalytics.logEvent(name, bundle)
    }
}
