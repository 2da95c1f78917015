// Stand-in for androidx.cardview.widget.RoundRectDrawable (androidx.cardview:cardview 1.0.0), the
// card's rounded background. It is package-private there with private fields, so the CardViewApi21Impl
// code R8 merged into app/util2/Intrinsics.kt cannot reach it. radius stands for mPadding,
// shadowSize for mRadius, useCompatPadding for mInsetForPadding, preventCornerOverlap for
// mInsetForRadius. Only the members Intrinsics.kt uses; it draws nothing.
package cardview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CardBackground extends Drawable {
    public float radius;
    public float shadowSize;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    public void updateBounds(Rect bounds) {
    }

    /**
     * Draws nothing, where the library's RoundRectDrawable fills a rounded rectangle with the
     * card's background color.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
