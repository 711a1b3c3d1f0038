/*
 * Holds the LiveData state that the fragments share through this activity-scoped model. Creation
 * builds a Repository over the app's content resolver and starts watching external audio in the
 * media store only when record-audio permission is granted. After each reported change, the newest
 * audios by modification date, at most SHOW_CASE_MAX_ITEMS of them, are loaded again into audios.
 */
package com.talrivan.internalspeakertester.new_project

import android.app.Application
import android.provider.MediaStore

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talrivan.internalspeakertester.music.AudioModel
import com.talrivan.internalspeakertester.music.utils.Repository
import com.talrivan.internalspeakertester.util.Constants
import com.talrivan.internalspeakertester.util.isPermission

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.plus

/**
 * Cap on how many audios each reload asks the repository for.
 */
const val SHOW_CASE_MAX_ITEMS = 20

class MainViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Starts false; the home activity posts true on every volume-change broadcast.
     */
    val onVolumeChanged = MutableLiveData(false)
    private var audios = MutableLiveData<List<AudioModel>>(listOf())
    var isCleaning = MutableLiveData(false)
    var isTesting = MutableLiveData(false)
    var isManualTesting = MutableLiveData(false)
    private val repo: Repository

    init {
        repo = Repository(app.contentResolver)
        // Without the permission no collector runs, so audios stays the empty list until
        // startObserver is called.
        if (app.isPermission(Constants.Permissions.PERMISSIONS_RECORD_AUDIO)) {
            startObserver()
        }
    }

    fun startObserver() {
        // Reloads the latest audio files whenever the media store reports a change
        repo.observe(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
            .map { _ ->
                val loadedAudios = repo.getAudios(sortBy = MediaStore.Audio.Media.DATE_MODIFIED, limit = SHOW_CASE_MAX_ITEMS)
                // postValue is needed because this runs on Dispatchers.IO; the map result is
                // discarded, and launchIn does the collecting.
                this@MainViewModel.audios.postValue(loadedAudios)
            }
            .launchIn(viewModelScope + Dispatchers.IO)
    }
}
