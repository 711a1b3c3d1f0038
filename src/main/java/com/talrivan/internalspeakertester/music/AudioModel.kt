package com.talrivan.internalspeakertester.music

import android.net.Uri

/**
 * One audio file of the media store, as MainViewModel lists them.
 */
data class AudioModel(val id: Long, val title: String, val uri: Uri)
