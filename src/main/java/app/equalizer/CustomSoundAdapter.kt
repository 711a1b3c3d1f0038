/*
 * Shows the list of custom sounds in a RecyclerView and holds the rename state that the click
 * listeners share. Each bind reads the highlighted index from the preference store and styles that
 * row. It also hides the edit and delete buttons on the row being renamed, and on rows whose sound
 * is not editable. EditClickListener sets selectedPosition and clears editing, and
 * ConfirmClickListener restores them. ItemClickListener, attached to each delete button, checks
 * editing before calling onItemClick. Callers fill sounds and assign the callbacks; the adapter
 * only invokes them.
 */
package app.equalizer

import databinding.CustomSoundItemBinding
import models.CustomSound
import preferences.PreferenceStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.equalizer.ui.DispatchingClickListener
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class CustomSoundAdapter : RecyclerView.Adapter<CustomSoundAdapter.CustomSoundViewHolder>() {

    /**
     * Fetched once when the adapter is built; the cast throws if preferenceStore.value is not a
     * PreferenceStore.
     */
    val prefs: PreferenceStore = ApplicationGlobal.getInstance().preferenceStore.value as PreferenceStore
    /**
     * Typed as Any, but onBindViewHolder and ConfirmClickListener cast every element they read to
     * CustomSound.
     */
    var sounds: ArrayList<Any> = ArrayList()
    /**
     * Index of the row being renamed, or -1 when none; onBindViewHolder hides that row's edit and
     * delete buttons.
     */
    var selectedPosition: Int = -1
    // true while no item is being renamed
    var editing: Boolean = true
    var onPlayClick: ((Int) -> Unit)? = null
    var onItemClick: ((Int) -> Unit)? = null
    var onPresetRenamed: ((Int, String) -> Unit)? = null

    override fun getItemCount(): Int = this.sounds.size

    /**
     * Returning the position as the view type keeps a separate pool per position, so a recycled
     * holder is only offered back for the same position it was created for.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomSoundViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(2131558528, parent, false)
        // missingId always holds the ID of the lookup in progress, so when one returns null the
        // exception names the first view absent from the inflated layout.
        var missingId = 2131362196
        val title = root.findViewById<MaterialTextView>(missingId)
        if (title != null) {
            missingId = 2131362315
            val deleteButton = root.findViewById<ShapeableImageView>(missingId)
            if (deleteButton != null) {
                missingId = 2131362317
                val confirmButton = root.findViewById<ShapeableImageView>(missingId)
                if (confirmButton != null) {
                    missingId = 2131362318
                    val editButton = root.findViewById<ShapeableImageView>(missingId)
                    if (editButton != null) {
                        missingId = 2131362319
                        val editText = root.findViewById<AppCompatEditText>(missingId)
                        if (editText != null) {
                            return CustomSoundViewHolder(CustomSoundItemBinding(
                                root as ConstraintLayout,
                                title,
                                root as ConstraintLayout,
                                deleteButton,
                                confirmButton,
                                editButton,
                                editText
                            ))
                        }
                    }
                }
            }
        }
        val resName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resName")
    }

    override fun onBindViewHolder(holder: CustomSoundViewHolder, position: Int) {
        val sound = this.sounds[position] as CustomSound
        // The saved index is compared with each position; with no saved value it defaults to 0, so
        // the first row is highlighted.
        val currentEqIndex = this.prefs.getInt("selected_eq_", 0)
        val binding = holder.binding

        // Both branches set the background, the text color and isSelected, so a rebound view never
        // keeps styling left over from an earlier bind.
        if (position == currentEqIndex) {
            binding.container.isSelected = true
            binding.container.background = ContextCompat.getDrawable(binding.root.context, 2131231116)
            binding.title.setTextColor(ContextCompat.getColor(binding.root.context, 2131099851))
        } else {
            binding.container.setBackgroundResource(0)
            binding.title.setTextColor(ContextCompat.getColor(binding.root.context, 2131100423))
            binding.container.isSelected = false
        }

        binding.title.text = sound.name

        val deleteButton = binding.deleteButton
        val editBtn = binding.editButton

        // Rows that are not editable use INVISIBLE rather than GONE, so their buttons still take
        // up space. On an editable row, GONE is used only while that row is the one being renamed.
        if (sound.isEditable) {
            if (this.selectedPosition != position) {
                deleteButton.visibility = View.VISIBLE
                editBtn.visibility = View.VISIBLE
            } else {
                deleteButton.visibility = View.GONE
                editBtn.visibility = View.GONE
            }
        } else {
            deleteButton.visibility = View.INVISIBLE
            editBtn.visibility = View.INVISIBLE
        }

        // The new listeners capture this bind's position and binding, so each rebind replaces the
        // edit and confirm handlers. The delete handler is set once in the holder and reads its
        // position at click time.
        binding.editText.clearFocus()
        val editClickListener = EditClickListener(this, position, binding)
        editBtn.setOnClickListener(editClickListener)
        val confirmClickListener = ConfirmClickListener(this, position, binding)
        binding.confirmButton.setOnClickListener(confirmClickListener)
    }

    inner class CustomSoundViewHolder(val binding: CustomSoundItemBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        
        /**
         * The row and delete-button listeners are attached once, when the holder is created,
         * unlike the edit and confirm listeners set in onBindViewHolder.
         */
        init {
            binding.root.setOnClickListener(DispatchingClickListener(4, this@CustomSoundAdapter, this))
            val deleteClickListener = ItemClickListener(this@CustomSoundAdapter, this, 1)
            binding.deleteButton.setOnClickListener(deleteClickListener)
        }
    }
}
