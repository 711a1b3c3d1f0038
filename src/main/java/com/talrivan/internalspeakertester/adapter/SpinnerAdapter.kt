/*
 * Shows a list of CustomSound presets and reports clicks, deletes and renames through callbacks
 * set by the owner. setData replaces the whole list and leaves rename mode. The selected row is
 * read from the shared preferences on each bind, so the highlight follows the stored index only
 * when rows are rebound. One row at a time can be in rename mode, tracked by editPosition. While
 * it is set, clicks, deletes and further edits are ignored, and Done checks the name before
 * calling the rename callback.
 */
package com.talrivan.internalspeakertester.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.ItemSpinnerBinding
import equalizer.CustomSound

/**
 * The preset list of the equaliser screen. The selected preset (stored "selected_eq_") is
 * highlighted; presets the user saved can be renamed and deleted.
 */
class SpinnerAdapter : RecyclerView.Adapter<SpinnerAdapter.SpinnerViewHolder>() {
    /**
     * Each element is cast to CustomSound on bind, so any other type in the list throws
     * ClassCastException.
     */
    private var list: ArrayList<Any> = ArrayList()
    private var deleteClickListener: ((Int) -> Unit)? = null
    private var doneClickListener: ((Int, String) -> Unit)? = null
    private var itemClickListener: ((Int) -> Unit)? = null

    // -1 while no row is being renamed.
    private var editPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<Any>) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
        // up on the next bind.
        this.list = list
        // Rename mode is dropped because its position may point at a different preset in the new
        // list.
        editPosition = -1
        notifyDataSetChanged()
    }

    fun setDeleteClickListener(listener: (Int) -> Unit) {
        deleteClickListener = listener
    }

    fun setDoneClickListener(listener: (Int, String) -> Unit) {
        doneClickListener = listener
    }

    fun setItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinnerViewHolder =
        SpinnerViewHolder(ItemSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SpinnerViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context
        val sound = list[position] as CustomSound
        // Defaults to 0, so the first row is highlighted when no index has been stored.
        val selected = position == ApplicationGlobal.instance.sharedPrefManager.getInt("selected_eq_", 0)
        val editing = position == editPosition

        binding.item.isSelected = selected
        // The color 0 is fully transparent, which clears the highlight on rows that are rebound.
        binding.item.setBackgroundColor(if (selected) ContextCompat.getColor(context, R.color.light_blue) else 0)
        binding.eqName.text = sound.eqName
        binding.eqName.visibility = if (editing) View.GONE else View.VISIBLE
        binding.itemEditName.visibility = if (editing) View.VISIBLE else View.GONE
        // The field is filled only when entering rename mode, starting from the current name.
        if (editing) binding.itemEditName.setText(sound.eqName)
        binding.itemDone.visibility = if (editing) View.VISIBLE else View.GONE
        // Only the presets the user saved can be renamed or deleted.
        val buttons = if (sound.isCustom && !editing) View.VISIBLE else View.GONE
        binding.itemEdit.visibility = buttons
        binding.itemDelete.visibility = buttons

        binding.item.setOnClickListener {
            // The position is read at click time rather than captured at bind time, because rows
            // can move after binding. It is NO_POSITION while a layout change is pending, and then
            // the click is ignored.
            val pos = holder.adapterPosition
            if (editPosition == -1 && pos != RecyclerView.NO_POSITION) itemClickListener?.invoke(pos)
        }
        binding.itemEdit.setOnClickListener {
            val pos = holder.adapterPosition
            // A second rename while one row is open is ignored, so only one row is ever in rename
            // mode.
            if (editPosition != -1 || pos == RecyclerView.NO_POSITION) return@setOnClickListener
            editPosition = pos
            // Rebinds only this row, swapping its name and buttons for the edit field and Done.
            notifyItemChanged(pos)
        }
        binding.itemDelete.setOnClickListener {
            val pos = holder.adapterPosition
            if (editPosition == -1 && pos != RecyclerView.NO_POSITION) deleteClickListener?.invoke(pos)
        }
        binding.itemDone.setOnClickListener {
            val pos = holder.adapterPosition
            val newName = binding.itemEditName.text.toString().trim()
            // A new name must be non-empty and differ from the names of the other presets.
            if (newName.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.name_cant_empty), Toast.LENGTH_SHORT).show()
            } else if (list.withIndex().any { it.index != pos && (it.value as CustomSound).eqName == newName }) {
                Toast.makeText(
                    context,
                    String.format(context.getString(R.string.preset_already_exists), newName),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Rename mode ends before the callback runs. The rebind reads sound.eqName, so the
                // row shows the new name only if the callback has changed that preset in the list.
                editPosition = -1
                doneClickListener?.invoke(pos, newName)
                notifyItemChanged(pos)
            }
        }
    }

    class SpinnerViewHolder(val binding: ItemSpinnerBinding) : RecyclerView.ViewHolder(binding.root)
}
