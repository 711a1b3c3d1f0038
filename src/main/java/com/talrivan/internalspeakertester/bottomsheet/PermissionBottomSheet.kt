/*
 * Bottom sheet that asks for one permission at a time: the overlay permission, then usage access,
 * or the notification listener when isNotification is set. onCreate inflates the layout and fills
 * in the title and message for the first permission still missing. The positive button passes the
 * caller a numeric code through callBack.
 */
package com.talrivan.internalspeakertester.bottomsheet

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.DialogOverlayPermissionBinding
import com.talrivan.internalspeakertester.services.NotificationListener
import com.talrivan.internalspeakertester.util.PermissionManagerOld
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * isNotification is read in onCreate and again on every positive click. Changing it after creation
 * changes the code the button sends but not the text, unless an update method is called.
 */
class PermissionBottomSheet(
    var callBack: (type: Int) -> Unit,
    var isNotification: Boolean = false,
    context: Context
) : BottomSheetDialog(context, R.style.BottomSheetShapeAppearance) {

    /**
     * Calling updatePermissionSign or updateNotification before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogOverlayPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DialogOverlayPermissionBinding.inflate(LayoutInflater.from(context), null, false)

        setContentView(binding.root)

        binding.btnNegative.setOnClickListener {
            dismiss()
        }

        // callback codes: 1 = overlay, 2 = usage access, 3 = notification listener
        binding.btnPositive.setOnClickListener {
            if (!isNotification) {
                if (!Settings.canDrawOverlays(context)) {
                    callBack(1)
                } else {
                    // When both overlay and usage access are already granted, the click neither
                    // calls callBack nor dismisses the sheet.
                    if (!PermissionManagerOld().checkUsageAccess(binding.root.context)) {
                        callBack(2)
                    }
                }
            } else {
                // Code 3 is sent without checking whether the listener is already enabled.
                callBack(3)
            }
        }

        if (!isNotification)
            updatePermissionSign()
        else
            updateNotification()
    }


    /**
     * Overlay is checked before usage access, the same order as the positive button, so the text
     * names the permission whose code a click would send. If both are granted, the layout's own
     * title and message stay.
     */
    fun updatePermissionSign() {
        if (!Settings.canDrawOverlays(context)) {
            binding.tvTitle.text = context.getString(R.string.window_over_others)
            binding.tvMsg.text = context.getString(R.string.pm_overlay)
        } else {
            if (!PermissionManagerOld().checkUsageAccess(binding.root.context)) {
                binding.tvTitle.text = context.getString(R.string.uses_access_permission)
                binding.tvMsg.text = context.getString(R.string.pm_usage_access)
            }
        }
    }

    /**
     * The text changes only while the listener is not enabled.
     */
    fun updateNotification() {
        if (!ApplicationGlobal.instance.permissionManager.checkNotificationListen(
                context, NotificationListener::class.java
            )
        ) {
            binding.tvTitle.text = context.getString(R.string.notification_permission)
            binding.tvMsg.text = context.getString(R.string.pm_notification)
        }
    }
}
