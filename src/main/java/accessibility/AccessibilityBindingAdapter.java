/*
 * Binding adapters that label an included progress row from a string resource.
 * setContentDescription sets the row root's spoken description and also fills and shows the row's
 * completed_data_name text. setTitle only resolves the string into the row binding's title
 * variable. The other methods forward to one of these two under other names.
 */
package accessibility;

import android.view.View;
import android.widget.TextView;

import com.lanretix.android.datatransfer.R;

import app.databinding.ItemProgressBinding;

/**
 * Labels an included progress row from a string resource: setContentDescription names the kind
 * above the row's own title text (a count) and gives the row what TalkBack reads for it; the other
 * names set the row's title (an include's app:title="@{@string/...}").
 */
public final class AccessibilityBindingAdapter {

    private AccessibilityBindingAdapter() {
    }

    public static void setContentDescription(View root, int stringRes, ItemProgressBinding row) {
        row.getRoot().setContentDescription(root.getResources().getString(stringRes));
        // The search starts at the included row's own root, so it cannot pick up a view with the
        // same id elsewhere on the screen.
        TextView name = row.getRoot().findViewById(R.id.completed_data_name);
        name.setText(stringRes);
        // The name view is shown whatever visibility the row's layout gave it.
        name.setVisibility(View.VISIBLE);
    }

    public static void bindLabel(View root, int stringRes, ItemProgressBinding row) {
        setContentDescription(root, stringRes, row);
    }

    public static void bindTitle(View root, int stringRes, ItemProgressBinding row) {
        setTitle(root, stringRes, row);
    }

    public static void setItemDescription(View root, int stringRes, ItemProgressBinding row) {
        setTitle(root, stringRes, row);
    }

    public static void setTitle(View root, int stringRes, ItemProgressBinding row) {
        row.setTitle(root.getResources().getString(stringRes));
    }
}
