/*
 * Draws a rounded-rectangle border with a vertical gradient stroke and shows only part of it as
 * progress. onSizeChanged builds the border path, measures its length and sets a dash pattern that
 * hides the whole stroke. setProgress shifts the dash phase so that a share out of 1000 of the
 * length appears. onDraw rebuilds the gradient for the current height before stroking the path.
 * Colors, corner radius, inset and stroke width come from the BorderProgress styled attributes,
 * with defaults for any that are missing.
 */
package com.talrivan.internalspeakertester.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.talrivan.internalspeakertester.R

class BorderProgress : View {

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

    private fun init(context: Context, attrs: AttributeSet? = null) {
        // Attributes are read by index in the styleable: 0 for colors, 1 for radius, 2 for inset
        // and 3 for width.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BorderProgress)
        mArcColors = getArcColors(context, ta)
        mRadius = ta.getFloat(1, DEFAULT_RADIUS)
        mInset = ta.getFloat(2, DEFAULT_INSET)
        mWidth = ta.getFloat(3, DEFAULT_WIDTH)
        ta.recycle()
        paint = buildRectangleGradient()
        paint.strokeWidth = mWidth
    }

    private lateinit var mArcColors: IntArray
    /**
     * An unset attribute gives resource id 0, which selects border_colors_default.
     */
    private fun getArcColors(context: Context, ta: TypedArray) = ta.getResourceId(
        0,
        0)
        .let { id ->
            if (id == 0) {
                getColorsByArrayResId(context, R.array.border_colors_default)
            } else {
                getColorsByArrayResId(context, id)
            }
        }

    private fun getColorsByArrayResId(context: Context, resId: Int): IntArray {
        val colorsArray = context.resources.obtainTypedArray(resId)
        val colorsValue = IntArray(colorsArray.length()) {0}
        for (i in 0 until colorsArray.length()) {
            // An entry that cannot be read as a color becomes 0.
            colorsValue[i] = colorsArray.getColor(i, 0)
        }
        colorsArray.recycle()
        return colorsValue
    }

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private fun buildRectangleGradient(): Paint {
        paint.shader = resetShaderColor()
        paint.style = Paint.Style.STROKE
        return paint
    }

    /**
     * Spans the view from top to bottom at its current height. Because the positions are {0, 1},
     * the colors array needs exactly two entries.
     */
    private fun resetShaderColor() =
        LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            mArcColors,
            floatArrayOf(0f, 1f),
            Shader.TileMode.MIRROR
        )


    private val DEFAULT_RADIUS = 100f
    private var mRadius = 0f
    private var DEFAULT_INSET = 0f
    private var mInset = 0f
    private val DEFAULT_WIDTH = 15f
    private var mWidth = 0f


    private var path = Path()
    private var intervals = floatArrayOf(0f, 0f)
    private var length = 0f
    /**
     * The path is the view rectangle shrunk by mInset on each side, with corners of radius
     * mRadius. Dash and gap are each the full path length, and the phase of one length starts the
     * pattern inside the gap, so nothing is drawn until setProgress runs.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        path.reset()
        path.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()).apply { inset(mInset, mInset) },
            mRadius, mRadius, Path.Direction.CW)
        length = PathMeasure(path, false).length
        intervals[1] = length
        intervals[0] = intervals[1]
        val pathEffect = DashPathEffect(intervals, length)
        paint.pathEffect = pathEffect
    }


    fun setProgress(progress: Int) {
        // Progress runs out of 1000: with a length of 2000 and progress 250, the phase is 1500, so
        // 500 units of dash are drawn from the path's start. A progress of 1000 gives phase 0 and
        // the full border.
        val dashPathEffect = DashPathEffect(intervals, length - progress * length / 1000)
        paint.pathEffect = dashPathEffect
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        // The shader is rebuilt here because the view's height is still 0 during init. The same
        // Paint object comes back, so the stroke width and path effect are kept.
        paint = buildRectangleGradient()
        canvas.drawPath(path, paint)
    }
}
