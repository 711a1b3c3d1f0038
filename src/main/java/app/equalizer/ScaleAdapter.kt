/*
 * Shows a fixed row of four scale options and tracks which one is selected. A click goes through
 * ItemClickListener, which calls select and then the onScaleSelected callback with the row index.
 * select stores the new index and asks RecyclerView to rebind both the new row and the old one.
 * onBindViewHolder then restyles each row from selected: its icon drawable, text shader,
 * background and label. When showIcons is true, the first row shows an icon in place of its label.
 */
package app.equalizer

import databinding.ScaleItemBinding
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class ScaleAdapter(
    val showIcons: Boolean,
    val onScaleSelected: ((Int) -> Unit)?
) : RecyclerView.Adapter<ScaleAdapter.ScaleViewHolder>() {

    /**
     * Starts at 0, so the first option is highlighted until select is called.
     */
    var selected = 0

    fun select(index: Int) {
        val oldSelected = this.selected
        this.selected = index
        // Both positions are notified so the old row loses its highlight; if index equals the
        // current selection, the same row is just notified twice.
        notifyItemChanged(index)
        notifyItemChanged(oldSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaleViewHolder {
        // Inflated with a null parent, so the layout attributes on the item's root view are not
        // resolved against the RecyclerView.
        val root = LayoutInflater.from(parent.context).inflate(2131558439, null, false)
        var missingId = 2131362313
        val layout = root.findViewById<ConstraintLayout>(missingId)
        if (layout != null) {
            missingId = 2131362347
            val icon = root.findViewById<ShapeableImageView>(missingId)
            if (icon != null) {
                missingId = 2131362829
                val title = root.findViewById<MaterialTextView>(missingId)
                if (title != null) {
                    return ScaleViewHolder(ScaleItemBinding(root as ConstraintLayout, layout, icon, title))
                }
            }
        }
        val resName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resName")
    }

    override fun onBindViewHolder(holder: ScaleViewHolder, position: Int) {
        val binding = holder.binding
        val isFirst = position == 0
        if (this.showIcons) {
            // Only position 0 shows the icon; other rows use INVISIBLE, which keeps the icon's
            // space.
            binding.icon.visibility = if (isFirst) View.VISIBLE else View.INVISIBLE
            val drawable = ContextCompat.getDrawable(
                holder.itemView.context,
                if (position == this.selected) 2131231205 else 2131231204
            )
            binding.icon.setImageDrawable(drawable)
        }
        binding.title.isSelected = position == this.selected
        val title = binding.title
        val isSelected = position == this.selected
        val textSize = title.textSize
        // The gradient runs from the top of the title to its text size in pixels, and its colors
        // follow the selection. Once set on the paint, the shader takes over from the plain text
        // color when the title is drawn.
        val colors = intArrayOf(
            Color.parseColor(if (isSelected) "#11A8FD" else "#5E5E5E"),
            Color.parseColor(if (isSelected) "#11A8FD" else "#5E5E5E")
        )
        val shader = LinearGradient(
            0f, 0f, 0f, textSize,
            colors, null, Shader.TileMode.CLAMP
        )
        title.paint.shader = shader
        val bgRes = if (position == this.selected) 2131231112 else 2131231113
        binding.layout.setBackgroundResource(bgRes)
        // Labels are fixed by position: with showIcons false, rows 0 to 3 read 125%, 150%, 175%
        // and Max. With showIcons true, row 0 is blank beside its icon.
        title.text = when (position) {
            0 -> if (this.showIcons) "" else "125%"
            1 -> "150%"
            2 -> "175%"
            3 -> "Max"
            else -> ""
        }
    }

    override fun getItemCount(): Int {
        return 4
    }

    inner class ScaleViewHolder(val binding: ScaleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(ItemClickListener(this@ScaleAdapter, this, 0))
        }
    }
}
