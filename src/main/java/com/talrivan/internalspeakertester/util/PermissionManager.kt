package com.talrivan.internalspeakertester.util

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.talrivan.internalspeakertester.R

/**
 * Checks for the special accesses: notification-listener access and usage access.
 */
open class PermissionManagerOld {

    fun checkNotificationListen(context: Context, listener: Class<*>): Boolean {
        val component = ComponentName(context, listener)
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName) ||
            Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                ?.contains(component.flattenToString()) == true
    }

    fun checkUsageAccess(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }
}

/**
 * Runtime permissions: checks, requests, and the prompt that leads to the app's settings once a
 * permission has been denied.
 */
class PermissionManager : PermissionManagerOld() {

    companion object {
        /**
         * Returns true when every permission is already held; otherwise asks for the missing ones
         * with requestCode, and the answer comes to the activity's onRequestPermissionsResult.
         */
        fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int): Boolean {
            if (activity.isPermission(permissions)) return true
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
            return false
        }
    }

    fun isPermissions(context: Context, permissions: Array<String>): Boolean = context.isPermission(permissions)

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int): Boolean =
        PermissionManager.requestPermissions(activity, permissions, requestCode)

    /**
     * After a request: true when all are held; otherwise the prompt that opens the app's settings.
     */
    fun checkPermissions(activity: Activity, permissions: Array<String>, message: String): Boolean {
        if (activity.isPermission(permissions)) return true
        showSettingsPrompt(activity, message) { activity.startActivity(settingsIntent(activity)) }
        return false
    }

    /**
     * The result of a RequestMultiplePermissions launch: true when all were granted; otherwise the
     * prompt whose positive button opens the app's settings through settingsLauncher.
     */
    fun isPermissions(
        activity: Activity,
        result: Map<String, Boolean>,
        message: String,
        settingsLauncher: ActivityResultLauncher<Intent>,
    ): Boolean {
        if (result.values.all { it }) return true
        showSettingsPrompt(activity, message) { settingsLauncher.launch(settingsIntent(activity)) }
        return false
    }

    private fun showSettingsPrompt(activity: Activity, message: String, openSettings: () -> Unit) {
        CommonMethods.permissionDialog(
            activity,
            title = activity.getString(R.string.permission_required),
            msg = message,
            positive = openSettings,
            positiveText = activity.getString(R.string.settings),
            negativeText = activity.getString(R.string.cancel),
        )
    }

    private fun settingsIntent(context: Context) =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
