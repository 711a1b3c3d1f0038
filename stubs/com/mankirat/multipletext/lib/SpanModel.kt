// Stand-in for the Multiple Text library's (com.mankirat.multipletext.lib) SpanModel: one piece of
// text and how setSpanText draws it. Every field but text is optional; an unset one leaves the
// TextView's own size or style. The sizes are alternatives: the first set one of textSizePx,
// txtSize (px), textSize / textSizeSp (sp), textSizeDp (dp) is used. txtStyle / textStyle take a
// Typeface style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC).
package com.mankirat.multipletext.lib

class SpanModel(
    val text: String,
    val textSize: Float? = null,
    val textSizeSp: Float? = null,
    val textSizePx: Float? = null,
    val txtSize: Int? = null,
    val txtStyle: Int? = null,
    val textStyle: Int? = null,
    val textSizeDp: Float? = null,
)
