package util;

import android.content.Context;

/**
 * Written from its callers (no class of this name, or of the restore screen's name for it,
 * ScreenInfo, was in the tree): the screen width in pixels, which the invalid-data grids use as
 * their span count so that each cell is sized in pixels.
 */
public class DisplayUtil {
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The restore screen's name for getScreenWidth. */
    public int spanCount(Context context) {
        return getScreenWidth(context);
    }
}
