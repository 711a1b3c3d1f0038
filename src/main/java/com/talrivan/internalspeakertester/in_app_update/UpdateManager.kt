package com.talrivan.internalspeakertester.in_app_update

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Asks the store, through Play Core's app-update API, whether a newer version exists and starts its
 * update flow. The mode is an AppUpdateType: 0 is the flexible flow (downloads in the background and
 * installs once downloaded), 1 the immediate one.
 */
class UpdateManager private constructor(private val activity: Activity) {

    private val appUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * The mode stays flexible unless mode() changes it before start().
     */
    private var mode = AppUpdateType.FLEXIBLE

    // A flexible update installs only when asked to, once its download is done.
    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        }
    }

    /**
     * This takes an AppUpdateType value and returns this for chaining, as in
     * builder(activity).mode(…).start().
     */
    fun mode(mode: Int): UpdateManager {
        this.mode = mode
        return this
    }

    fun start() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(mode)) {
                // The install listener is registered only for the flexible flow, and before the
                // flow starts, so the DOWNLOADED state is not missed.
                if (mode == AppUpdateType.FLEXIBLE) appUpdateManager.registerListener(installListener)
                // The outcome reaches the activity's onActivityResult under REQUEST_CODE, which
                // should be passed on to activityResult.
                appUpdateManager.startUpdateFlowForResult(info, mode, activity, REQUEST_CODE)
            }
        }.addOnFailureListener {
            Log.e(TAG, "start : ${it.message}")
        }
    }

    /**
     * The result of the flow started by start(): when the user declines or it fails, the listener
     * for the flexible download is dropped.
     */
    fun activityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            Log.e(TAG, "activityResult : update flow ended with $resultCode")
            appUpdateManager.unregisterListener(installListener)
        }
    }

    companion object {
        private const val TAG = "UpdateManager"
        /**
         * This identifies the update flow's result, so it must differ from the activity's other
         * request codes.
         */
        const val REQUEST_CODE = 781

        @JvmStatic
        fun builder(activity: Activity) = UpdateManager(activity)
    }
}
