/*
 * Gates the home screen on the audio permissions: permission() opens HomeActivity2 when they are
 * held and otherwise requests them. Both result launchers re-run that check on return, so a grant
 * made in the prompt or in settings leads straight on.
 */
package com.talrivan.internalspeakertester.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.ActivityPermissionBinding
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.util.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PermissionActivity : BaseActivity<ActivityPermissionBinding>() {

    override fun getViewBinding() = ActivityPermissionBinding.inflate(layoutInflater)

    /**
     * Registered at construction, before the activity starts, as the result API requires; only a
     * positive answer from permissionManager re-enters permission(), which checks again before
     * moving on.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            { result ->
                run {
                    val isPermissionGranted = permissionManager.isPermissions(
                        this,
                        result,
                        getString(R.string.storage_permission_msg),
                        settingDialogLauncher,
                    )
                    if (isPermissionGranted) {
                        permission()
                    }
                }
            })

    /**
     * Permissions are read afresh on return, since this result carries none of them.
     */
    private val settingDialogLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (permissionManager.isPermissions(
                    this,
                    Constants.Permissions.PERMISSIONS_AUDIO,
                )
            ) {
                permission()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.title = getString(R.string.app_name)

        binding.btnAllow.setOnClickListener {
            permission()
        }

        binding.btnExit.setOnClickListener {
            finishAffinity()
        }
    }

    companion object {
        /**
         * Shared by every instance of this activity; permission() cancels any earlier check before
         * starting a new one.
         */
        private var job: Job? = null
    }

    private fun permission() {
        job?.cancel()
        job = null
        // Uses the main dispatcher, since both branches start activities or launchers.
        job = CoroutineScope(Dispatchers.Main).launch {
            if (permissionManager.isPermissions(this@PermissionActivity, Constants.Permissions.PERMISSIONS_AUDIO)) {
                goNext(this@PermissionActivity)
            } else {
                storagePermissionLauncher.launch(Constants.Permissions.PERMISSIONS_AUDIO)
            }
        }
    }

    private fun goNext(context: Context) {
        startActivity(Intent(context, HomeActivity2::class.java))
        // Closes this activity and those below it in the task, so pressing back on the home screen
        // does not return here.
        finishAffinity()
    }
}
