/*
 * Checks and saves the new name typed into a custom sound row. It reads the adapter's shared
 * sounds list and the row's edit field. It refuses a blank name, or one that equals the name of
 * any other row. It then turns the row from edit mode back to display mode and clears the
 * adapter's rename state, undoing what EditClickListener set up. Finally it reports the new name
 * to the adapter's onPresetRenamed callback.
 */
package app.equalizer

import databinding.CustomSoundItemBinding
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import models.CustomSound

class ConfirmClickListener(
    val adapter: CustomSoundAdapter,
    val position: Int,
    val binding: CustomSoundItemBinding
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val sounds = this.adapter.sounds
        val count = sounds.size
        val pos = this.position
        val root = this.binding.root
        val editText = this.binding.editText

        // An empty or blank name is refused, however many rows there are.
        if (editText.text.toString().trim() == "") {
            Toast.makeText(
                root.context,
                root.context.resources.getString(2131951984),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        var i = 0
        while (i < count) {
            // The row's own index is skipped, so saving an unchanged name passes. For example,
            // with names Rock and Jazz and pos 1, typing " Rock " trims to Rock, matches index 0
            // and is refused, while typing Jazz is accepted.
            if (i != pos) {
                // Each element is cast to CustomSound, so a list holding anything else throws
                // ClassCastException here.
                val sound = sounds[i] as CustomSound
                if (sound.name == editText.text.toString().trim()) {
                    Toast.makeText(
                        root.context,
                        String.format(
                            root.context.resources.getString(2131952089),
                            editText.text.toString()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            i++
        }

        val adapter = this.adapter
        // Clearing selectedPosition and setting editing back to true lets EditClickListener and
        // ItemClickListener accept clicks again.
        adapter.selectedPosition = -1
        adapter.editing = true

        val binding = this.binding
        binding.deleteButton.visibility = View.VISIBLE
        binding.editButton.visibility = View.VISIBLE
        binding.confirmButton.visibility = View.GONE
        binding.editText.visibility = View.GONE
        binding.title.visibility = View.VISIBLE
        // The trimmed text, which the checks used, is stored and passed to onPresetRenamed.
        binding.title.text = editText.text.toString().trim()

        // With a position of -1 the row still switches back to display mode, but no rename is
        // reported and the keyboard is not hidden.
        if (pos != -1) {
            val onRenamed = adapter.onPresetRenamed
            if (onRenamed != null) {
                onRenamed(pos, editText.text.toString().trim())
            }
            val context = root.context
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val token = editText.windowToken
            imm.hideSoftInputFromWindow(token, 0)
        }
    }
}
