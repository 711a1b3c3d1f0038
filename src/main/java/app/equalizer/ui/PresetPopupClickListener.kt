/*
 * Kind 0 opens the preset list as a top-anchored dialog just below the spinner title. The dialog
 * is 70 percent of the screen width, fills the height down to the bottom and slides in from above.
 * The fragment's shared adapter is then switched to edit mode with callbacks bound to the fetched
 * presets. Any other kind only dismisses the edit dialog.
 */
package app.equalizer.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.equalizer.databinding.EqualizerBinding
import app.equalizer.databinding.SpinnerViewBinding
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.fragments.EqualizerFragment

class PresetPopupClickListener(
  val fragment: EqualizerFragment,
  val kind: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val presets = fragment.store.presets()
        val binding = fragment._binding as EqualizerBinding
        // Bottom edge of the title row is its height plus the title and top layout top margins. A
        // margin whose params are not MarginLayoutParams counts as 0.
        val topY =
          binding.spinnerTitle.height + ((binding.spinnerTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
            ?: 0) + ((binding.topLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
            ?: 0)
        val spinnerViewBinding = SpinnerViewBinding.inflate(fragment.layoutInflater)
        val recyclerView: RecyclerView = spinnerViewBinding.recyclerView as RecyclerView
        val builder = AlertDialog.Builder(fragment.requireContext())
        builder.setView(spinnerViewBinding.root)
        // An already open popup is dismissed before the new one replaces fragment.popupDialog.
        fragment.popupDialog?.dismiss()
        fragment.popupDialog = builder.create()
        fragment.popupDialog?.show()
        val adapter = fragment.adapter
        recyclerView.adapter = adapter
        // Scrolls to the stored selected index, or 0 when none is saved.
        recyclerView.smoothScrollToPosition(fragment.store.getInt("selected_eq_", 0))
        val lp = WindowManager.LayoutParams()
        // Attributes are copied from the shown dialog's window, so only gravity, size and offsets
        // differ from its defaults.
        lp.copyFrom(fragment.popupDialog?.window?.attributes)
        lp.gravity = Gravity.TOP

        // Transparent background inset 45 px on the left.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 45, 0, 0, 0)
        fragment.popupDialog?.window?.setBackgroundDrawable(insetDrawable)

        val width = fragment.resources.displayMetrics.widthPixels
        // On a 1080 px wide screen the popup is 756 px wide and x becomes -162.
        lp.width = (width * 0.7).toInt()

        // The popup opens right below the title row
        val contentY =
          topY + fragment.resources.getDimensionPixelOffset(R.dimen.preset_popup_contant_margin_y)
        val finalPadding = (width * 0.15).toInt()
        lp.x = -finalPadding
        lp.y = contentY
        // Height runs from contentY to the screen bottom, so a 2340 px screen with contentY 300
        // gives 2040.
        lp.height = fragment.resources.displayMetrics.heightPixels - contentY

        fragment.popupDialog?.window?.attributes = lp

        // Slide the list down from above its final position
        val fromYDelta = -lp.height.toFloat()
        val toYDelta = 0f
        val animation = TranslateAnimation(0f, 0f, fromYDelta, toYDelta)
        animation.duration = 400L
        animation.fillAfter = true
        animation.interpolator = AccelerateInterpolator()
        spinnerViewBinding.root.startAnimation(animation)

        // The adapter is shared with the fragment, so each opening resets it to edit mode with no
        // selected row (-1). The closures capture this presets list.
        adapter.submitList(presets)
        adapter.isInEditMode = true
        adapter.setSelectedPosition(-1)
        adapter.onItemClick = EqualizerFragment.PresetPopupClosure(fragment, presets)
        adapter.onRenamePreset = EqualizerFragment.PresetPopupRenameClosure(fragment, presets)
        adapter.onPlayPreset = EqualizerFragment.PresetPopupPlayClosure(fragment, presets)
      }

      else -> {
        // Any kind other than 0 only closes the edit dialog.
        fragment.editDialog?.dismiss()
      }
    }
  }
}
