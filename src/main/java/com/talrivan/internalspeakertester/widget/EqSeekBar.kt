package com.talrivan.internalspeakertester.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrivan.internalspeakertester.databinding.CustomEqSeekbarNewBinding

/**
 * One equaliser band: an upright seek bar with the band's label under it.
 */
class EqSeekBar : ConstraintLayout {
    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekBar: EqSeekBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: EqSeekBar)
        fun onStopTrackingTouch(seekBar: EqSeekBar)
    }

    private lateinit var binding: CustomEqSeekbarNewBinding
    private var listener: OnSeekBarChangeListener? = null
    private var tracking = false
    private var silent = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        binding = CustomEqSeekbarNewBinding.inflate(LayoutInflater.from(context), this)
        binding.verticalSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!silent) listener?.onProgressChanged(this@EqSeekBar, progress, fromUser || tracking)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
                listener?.onStartTrackingTouch(this@EqSeekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tracking = false
                listener?.onStopTrackingTouch(this@EqSeekBar)
            }
        })
    }

    fun setEqText(text: String) {
        binding.tvEq.text = text
    }

    /**
     * Shows a level read back from the equaliser; the listener is not told, as the level is
     * already stored.
     */
    fun setProgressSilently(progress: Int) {
        silent = true
        binding.verticalSeekBar.progress = progress
        silent = false
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: OnSeekBarChangeListener) {
        listener = onSeekBarChangeListener
    }
}
