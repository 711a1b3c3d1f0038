// Stand-in for the span helper under the names the settings tab uses (spans.TextSpan /
// setSpannedText): the same helper as the Multiple Text stand-in (SpanModel / setSpanText), which
// draws real size and style spans. textSizePx is a size in pixels, textStyle a Typeface style.
package spans

import android.widget.TextView
import com.mankirat.multipletext.lib.SpanModel
import com.mankirat.multipletext.lib.setSpanText

fun TextSpan(text: String, textSizePx: Int? = null, textStyle: Int? = null): SpanModel =
    SpanModel(text, txtSize = textSizePx, textStyle = textStyle)

fun TextView.setSpannedText(vararg spans: SpanModel) = setSpanText(*spans)
