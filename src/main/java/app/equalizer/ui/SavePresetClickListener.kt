/*
 * Checks the name typed in the save dialog. A blank name shows an error on the field. Otherwise
 * the trimmed name goes to onSave and the save dialog closes.
 */
package app.equalizer.ui

import android.view.View
import app.equalizer.databinding.DialogBinding
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.fragments.EqualizerFragment
import com.google.android.material.textfield.TextInputEditText

class SavePresetClickListener(
  val bindingDialog: DialogBinding,
  val fragment: EqualizerFragment,
  val onSave: ((String) -> Unit)?
) : View.OnClickListener {

  override fun onClick(v: View) {
    val input = bindingDialog.editText as TextInputEditText
    val text = input.text.toString().trim()

    // Trimming happens first, so a whitespace-only name also shows label_empty.
    if (text == "") {
      input.error = fragment.resources.getString(R.string.label_empty)
    } else {
      com.zipoapps.premiumhelper.d_2.a_2.a().j.q("equalizer_saved")
      onSave?.invoke(text)
      fragment.saveDialog?.dismiss()
    }
  }
}
