/*
 * Drawable that paints nothing and ignores alpha and colour filters, so it can fill a drawable
 * slot while staying invisible. It reports itself as fully transparent so that containers do not
 * treat it as covering what lies beneath.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

public final class EmptyDrawable extends BaseDrawable {
    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // Transparent, consistent with drawing nothing.
        return PixelFormat.TRANSPARENT;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
