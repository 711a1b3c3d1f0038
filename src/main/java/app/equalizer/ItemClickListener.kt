/*
 * Handles clicks for both adapters and picks its behavior from kind: 0 selects a scale option, and
 * any other value forwards a custom sound click. ScaleAdapter attaches it to each row with 0, and
 * CustomSoundAdapter attaches it to each delete button with 1. The owner and holder are cast to
 * the concrete types of the chosen branch, so a mismatched kind throws ClassCastException.
 */
package app.equalizer

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener(
    val owner: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val kind: Int  // 0 = ScaleAdapter, otherwise CustomSoundAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> handleScale()
            else -> handleCustomSound()
        }
    }

    private fun handleScale() {
        val owner = owner as ScaleAdapter
        val holder = holder as ScaleAdapter.ScaleViewHolder
        // The position is read from the holder at click time rather than captured at bind. select
        // marks both rows for redraw before onScaleSelected receives the index.
        owner.select(holder.getAdapterPosition())
        val onSelected = owner.onScaleSelected
        if (onSelected != null) {
            val position = holder.getAdapterPosition()
            onSelected(position)
        }
    }

    private fun handleCustomSound() {
        val owner = owner as CustomSoundAdapter
        val holder = holder as CustomSoundAdapter.CustomSoundViewHolder
        // While a rename is open, editing is false and the click only shows a toast instead of
        // reaching onItemClick.
        if (owner.editing) {
            val adapterPosition = holder.getAdapterPosition()
            // NO_POSITION means the holder is no longer bound to a position, so the click is
            // dropped instead of passing a stale index.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val onItemClick = owner.onItemClick
                if (onItemClick != null) {
                    onItemClick(adapterPosition)
                }
            }
        } else {
            val binding = holder.binding
            Toast.makeText(
                binding.root.context,
                binding.root.context.getText(2131952080),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
