package com.talrivan.internalspeakertester.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar turned upright: 0 at the bottom, max at the top.
 */
class VerticalSeekBar : AppCompatSeekBar {
    private var changeListener: OnSeekBarChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        changeListener = l
        super.setOnSeekBarChangeListener(l)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Width and height are swapped so the base seek bar lays its track out along this view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        // Measures as if the bar lay flat, then swaps the result so the view takes its upright
        // size.
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.rotate(-90f)
        // A quarter turn counterclockwise moves the drawing above the view; shifting back by the
        // height brings it inside, with 0 at the bottom.
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                changeListener?.onStartTrackingTouch(this)
                trackTouch(event)
            }
            MotionEvent.ACTION_MOVE -> trackTouch(event)
            MotionEvent.ACTION_UP -> {
                trackTouch(event)
                changeListener?.onStopTrackingTouch(this)
            }
            MotionEvent.ACTION_CANCEL -> changeListener?.onStopTrackingTouch(this)
        }
        // Returning true keeps the rest of the gesture (MOVE, UP) coming here.
        return true
    }

    private fun trackTouch(event: MotionEvent) {
        // On the upright bar the left and right paddings lie along the height. Span is at least 1,
        // so a zero-height view never divides by zero.
        val span = (height - paddingLeft - paddingRight).coerceAtLeast(1)
        val fromBottom = height - paddingLeft - event.y
        // Example: height 200, paddings 10, y 20 and max 100 give 170 / 180 * 100 = 94. Touches
        // past either end clamp to 0 or max.
        progress = (max * fromBottom / span).toInt().coerceIn(0, max)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Places the thumb again for the turned bar.
        onSizeChanged(width, height, 0, 0)
    }
}
