package com.talrivan.internalspeakertester.util

import android.Manifest

object Constants {
    object Permissions {
        val PERMISSIONS_AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO) + STORAGE_PERMISSIONS
        val PERMISSIONS_RECORD_AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)
        val NOTIFICATION_PERMISSION = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    }
}
