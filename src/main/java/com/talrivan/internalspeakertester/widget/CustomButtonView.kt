/*
 * Builds a compound button on ConstraintLayout that inflates a layout with an icon, a title, a
 * percentage label, a circular progress indicator and a circle backdrop, and switches between an
 * idle look and an in-progress look. Every constructor runs init, which inflates the layout, looks
 * up the child views, hooks a layout listener and then reads the XML attributes. The child
 * references stay null until that inflation. Callers flip modes with isChangeState and push
 * percentages with progressUpdate, and both modes reuse the title, secondary title and colors read
 * from the attributes.
 */
package com.talrivan.internalspeakertester.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrivan.internalspeakertester.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class CustomButtonView : ConstraintLayout {
    private var ivIcon: ImageView? = null
    var tvTitle: TextView? = null
    private var tvProgressUpdate: TextView? = null
    var circleView: View? = null
    var progressBar: CircularProgressIndicator? = null
    private var iconColor: ColorStateList? = null
    private var title: String = ""
    var circleColor : Int = 0
    private var titleColor : Int = 0
    /**
     * A value of -1 marks that no icon was given, and it matches the default passed to
     * getResourceId.
     */
    private var iconId : Int? = -1
    private var titleSecondaryColor: Int = 0
    var secondaryTitle : String = ""
    var isTwoState : Boolean = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        LayoutInflater.from(context).inflate(R.layout.custom_button_view, this, true)
        ivIcon = findViewById(R.id.ic_speaker)
        tvTitle = findViewById(R.id.tvProgress)
        tvProgressUpdate = findViewById(R.id.tvProgressUpdate)
        progressBar = findViewById(R.id.pb_loading)
        circleView = findViewById(R.id.view_circle)
        // Keep the progress ring sized to the circle once it has been measured
         circleView?.viewTreeObserver?.addOnGlobalLayoutListener {
            // A global layout listener fires on every layout pass, not just the first, so the ring
            // is resized whenever the circle is measured again; before the first measure the width
            // is 0.
            progressBar?.setIndicatorSize(circleView?.measuredWidth ?: 0)
        }
        initTypeface(attrs)
    }

    private fun initTypeface(attrs: AttributeSet?) {
        // The one-argument constructor passes null attrs, so every attribute falls back to its
        // default: empty titles, color 0 (fully transparent) and no icon.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButtonView, 0, 0)
        try {
            iconColor = typedArray.getColorStateList(R.styleable.CustomButtonView_iconColor)
            iconId = typedArray.getResourceId(R.styleable.CustomButtonView_icon, -1)
            title = typedArray.getString(R.styleable.CustomButtonView_title).orEmpty()
            titleColor = typedArray.getColor(R.styleable.CustomButtonView_titleColor, 0)
            titleSecondaryColor = typedArray.getColor(R.styleable.CustomButtonView_titleSecondaryColor, 0)
            isTwoState = typedArray.getBoolean(R.styleable.CustomButtonView_isTwoState, false)
            secondaryTitle = typedArray.getString(R.styleable.CustomButtonView_secondaryTitle).orEmpty()

            // Apply initial values
            if (iconId != -1) ivIcon?.setImageResource(iconId!!)
            ivIcon?.imageTintList = iconColor
            tvTitle?.text = title
            tvTitle?.setTextColor(titleColor)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
    }

    fun progressUpdate(progress : Int){
        // The label is built from the raw value with no clamping, so 42 shows as "42%".
        tvProgressUpdate?.text = "$progress%"
        progressBar?.progress = progress
    }

    fun isChangeState(inProgress : Boolean){
        // This marks the button two-state on either branch, whatever the XML attribute said.
        isTwoState = true
        if (inProgress){
            // INVISIBLE keeps the icon's layout space, so the title does not shift when the icon
            // is swapped for the percentage label.
            ivIcon?.visibility = View.INVISIBLE
            tvProgressUpdate?.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
            tvTitle?.text = secondaryTitle
            tvTitle?.setTextColor(titleSecondaryColor)
            circleView?.backgroundTintList = iconColor

        }else{
            ivIcon?.visibility = View.VISIBLE
            tvProgressUpdate?.visibility = View.INVISIBLE
            progressBar?.visibility = View.INVISIBLE
            tvTitle?.text = title
            // Clearing the tint restores the circle's own background color, which was tinted with
            // the icon color while in progress.
            circleView?.backgroundTintList = null
            tvTitle?.setTextColor(titleColor)

        }
    }

}
