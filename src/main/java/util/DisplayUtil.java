/*
 * Reads the display width in pixels from the context's resources; spanCount returns that same
 * number.
 */
package util;

import android.content.Context;

/**
 * The screen width in pixels, which the invalid-data grids use as their span count so that each
 * cell is sized in pixels.
 */
public class DisplayUtil {
    public int getScreenWidth(Context context) {
        // The width follows the configuration the given context carries, so it changes with
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The restore screen's name for getScreenWidth. */
    public int spanCount(Context context) {
        return getScreenWidth(context);
    }
}
