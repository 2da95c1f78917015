package accessibility;

import android.view.View;

import app.databinding.ItemProgressBinding;

/**
 * Sets the title of an included progress row from a string resource (an include's
 * app:title="@{@string/...}"); the row's title text is also what TalkBack reads for it.
 */
public final class AccessibilityBindingAdapter {

    private AccessibilityBindingAdapter() {
    }

    public static void setContentDescription(View root, int stringRes, ItemProgressBinding row) {
        row.setTitle(root.getResources().getString(stringRes));
    }

    public static void bindLabel(View root, int stringRes, ItemProgressBinding row) {
        setContentDescription(root, stringRes, row);
    }

    public static void bindTitle(View root, int stringRes, ItemProgressBinding row) {
        setContentDescription(root, stringRes, row);
    }

    public static void setItemDescription(View root, int stringRes, ItemProgressBinding row) {
        setContentDescription(root, stringRes, row);
    }

    public static void setTitle(View root, int stringRes, ItemProgressBinding row) {
        setContentDescription(root, stringRes, row);
    }
}
