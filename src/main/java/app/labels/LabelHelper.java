/*
 * setLabel forwards to AccessibilityBindingAdapter.setTitle. That method resolves the string
 * through the root view's resources and sets it as the row binding's title, and changes nothing
 * else.
 */
package app.labels;

import android.view.View;

import accessibility.AccessibilityBindingAdapter;
import app.databinding.ItemProgressBinding;

/**
 * Title of an included progress row, for RestoreSuspendBinding; the same as
 * AccessibilityBindingAdapter.setTitle.
 */
public final class LabelHelper {

    private LabelHelper() {
    }

    public static void setLabel(View root, int stringRes, ItemProgressBinding row) {
        AccessibilityBindingAdapter.setTitle(root, stringRes, row);
    }
}
