package com.talrivan.internalspeakertester.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.talrivan.internalspeakertester.R

/**
 * Round progress of the test and clean runs: an optional circle drawable behind, a ring whose arc
 * follows the progress (0..100) and, in the middle, the percentage over a status text.
 */
class TestProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var progress = 0
        private set
    var text: String = ""
        private set

    /** A colour resource, e.g. R.color.wisteria. */
    @ColorRes
    var progressBarColor: Int = R.color.app_blue
        set(value) {
            field = value
            invalidate()
        }

    private var circleDrawable: Drawable? = null
    private val oval = RectF()
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setBackgroundDrawable(@DrawableRes drawableRes: Int) {
        circleDrawable = ContextCompat.getDrawable(context, drawableRes)
        invalidate()
    }

    fun removeBackgroundDrawable() {
        circleDrawable = null
        invalidate()
    }

    fun updateProgress(progress: Int, text: String) {
        this.progress = progress.coerceIn(0, 100)
        this.text = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        val stroke = size / 14
        val left = (width - size) / 2 + stroke
        val top = (height - size) / 2 + stroke
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke)

        circleDrawable?.let {
            it.setBounds(oval.left.toInt(), oval.top.toInt(), oval.right.toInt(), oval.bottom.toInt())
            it.draw(canvas)
        }

        ringPaint.strokeWidth = stroke
        ringPaint.color = ContextCompat.getColor(context, R.color.grey_7)
        canvas.drawArc(oval, 0f, 360f, false, ringPaint)
        ringPaint.color = ContextCompat.getColor(context, progressBarColor)
        canvas.drawArc(oval, -90f, 360f * progress / 100, false, ringPaint)

        textPaint.color = ContextCompat.getColor(context, R.color.black)
        textPaint.textSize = size / 6
        canvas.drawText("$progress%", width / 2f, height / 2f, textPaint)
        textPaint.textSize = size / 12
        canvas.drawText(text, width / 2f, height / 2f + size / 8, textPaint)
    }
}
