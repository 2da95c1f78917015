/*
 * A single static forwarder: setIcon passes its arguments unchanged to BindingAdapters.setIcon,
 * which resolves the drawable through the root view's context.
 */
package app.icons;

import android.view.View;

import adapters.BindingAdapters;
import app.databinding.ItemProgressBinding;

/**
 * Icon of an included progress row, for RestoreSuspendBinding; the same as BindingAdapters.setIcon.
 */
public final class IconHelper {

    private IconHelper() {
    }

    public static void setIcon(View root, int drawableRes, ItemProgressBinding row) {
        BindingAdapters.setIcon(root, drawableRes, row);
    }
}
