/*
 * Picks the storage permissions for the running Android version and checks that a whole set is
 * granted.
 */
package com.talrivan.internalspeakertester.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * This is chosen once, when the file is first loaded: API 33 (TIRAMISU) and up asks for
 * READ_MEDIA_AUDIO, and older versions ask for external-storage read and write.
 */
val STORAGE_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
    Manifest.permission.READ_MEDIA_AUDIO
) else arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
)


/**
 * all returns true for an empty array, so passing no permissions reports granted.
 */
fun Context.isPermission(permissions: Array<String>): Boolean {
    return permissions.all {
        ContextCompat.checkSelfPermission(
            this, it
        ) == PackageManager.PERMISSION_GRANTED
    }
}

fun Fragment.isPermission(permissions: Array<String>): Boolean {
    return requireContext().isPermission(permissions)
}
