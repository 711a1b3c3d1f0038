package app.drawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

/**
 * Draws nothing and ignores alpha and color filter.
 */
public final class EmptyDrawable extends BaseDrawable {
    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -2 is PixelFormat.TRANSPARENT, consistent with drawing nothing.
        return -2;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
