/*
 * Compound view that inflates custom_boost_seekbar and wraps the circular seek bar and disk layout
 * found in it. Setting progress turns the disk in step with the seek bar. Reading progress and
 * attaching a listener go straight to the inner seek bar.
 */
package com.talrivan.internalspeakertester.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrivan.internalspeakertester.R

class BoostSeekBar : ConstraintLayout {
    private lateinit var seekBar: CircularSeekBarNew
    private lateinit var clDisk: ConstraintLayout

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }


    /**
     * Every constructor calls this, and it must run before any property is used, because seekBar
     * and clDisk are lateinit and are assigned only here.
     */
    private fun init(context: Context, attrs: AttributeSet? = null) {
        LayoutInflater.from(context).inflate(R.layout.custom_boost_seekbar, this, true)
        seekBar = findViewById(R.id.seek_bar)
        clDisk = findViewById(R.id.cl_disk)
        initTypeface(context, attrs)
    }

    private fun initTypeface(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BoostSeekBar, 0, 0)
        ta.recycle()
    }

    var progress: Int
        get() = seekBar.progress
        set(value) {
            // Turns the disk 2.7 degrees per unit: 50 gives 135° and 100 gives 270°. This class
            // turns the disk only in this setter, not when the user drags the seek bar.
            val percentAngle = value * 2.7f
            clDisk.rotation = percentAngle
            seekBar.progress = value
        }

    fun setOnProgressChangeListener(onProgressChangeListener: CircularSeekBarNew.OnProgressChangeListener) {
        seekBar.setOnProgressChangeListener(onProgressChangeListener)
    }
}
