/*
 * Puts one custom sound row into rename mode, or shows a toast when a rename is already open. It
 * records the row in the adapter's selectedPosition and clears editing, which blocks further edits
 * and delete-button clicks until ConfirmClickListener restores them.
 */
package app.equalizer

import databinding.CustomSoundItemBinding
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

class EditClickListener(
    val adapter: CustomSoundAdapter,
    val position: Int,
    val binding: CustomSoundItemBinding
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val adapter = this.adapter
        val binding = this.binding
        // editing being false means some row is already being renamed, so only one row can be
        // renamed at a time.
        if (adapter.editing) {
            adapter.selectedPosition = this.position
            adapter.editing = false
            val editText = binding.editText
            editText.visibility = View.VISIBLE
            binding.deleteButton.visibility = View.GONE
            binding.editButton.visibility = View.GONE
            binding.confirmButton.visibility = View.VISIBLE
            binding.title.visibility = View.GONE
            // The field starts with the current title, so the user edits the existing name rather
            // than typing it from scratch.
            editText.setText(binding.title.text)
            editText.requestFocus()
            editText.setFocusableInTouchMode(true)
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        } else {
            val root = binding.root
            Toast.makeText(
                root.context,
                root.context.getText(2131952080),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
