// Stand-in for the Multiple Text library's setSpanText: sets a TextView's text to the given pieces,
// each with real size and style spans.
package com.mankirat.multipletext.lib

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.TextView
import kotlin.math.roundToInt

fun TextView.setSpanText(vararg spans: SpanModel) {
    val metrics = resources.displayMetrics
    val builder = SpannableStringBuilder()
    for (span in spans) {
        val start = builder.length
        builder.append(span.text)
        val end = builder.length
        if (start == end) continue

        val sizePx = span.textSizePx
            ?: span.txtSize?.toFloat()
            ?: (span.textSize ?: span.textSizeSp)?.let {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, it, metrics)
            }
            ?: span.textSizeDp?.let {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, metrics)
            }
        if (sizePx != null) {
            builder.setSpan(AbsoluteSizeSpan(sizePx.roundToInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val style = span.txtStyle ?: span.textStyle
        if (style != null && style != Typeface.NORMAL) {
            builder.setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = builder
}
