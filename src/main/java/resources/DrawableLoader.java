/*
 * Resolves drawable ids through AppCompatResources, which also inflates vector drawables where the
 * platform call would not.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a drawable resource for a binding (a layout's "@{@drawable/...}"), vector drawables included.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    public static Drawable load(Context context, int drawableRes) {
        // load only forwards to getDrawable, so both return the same drawable for the same id.
        return getDrawable(context, drawableRes);
    }
}
