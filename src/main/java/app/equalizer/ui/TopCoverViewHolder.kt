/*
 * Shows whatever drawable the top cover request delivers in the fragment's topCover image view.
 */
package app.equalizer.ui

import app.equalizer.databinding.EqualizerBinding
import com.talrivan.internalspeakertester.fragments.EqualizerFragment
import com.google.android.material.imageview.ShapeableImageView

class TopCoverViewHolder(
  val fragment: EqualizerFragment,
  target: ShapeableImageView
) : e2.e_2(target) {
  override fun i(o: Any?) {
    // A null result passes through the cast and clears the image.
    val drawable = o as Z1.c_2?
    (fragment._binding as EqualizerBinding).topCover.setImageDrawable(drawable)
  }
}
