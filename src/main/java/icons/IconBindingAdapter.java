/*
 * Static data-binding helper that hands a progress row's root view, drawable resource and row
 * binding straight to BindingAdapters.setIcon, adding no logic of its own.
 */
package icons;

import android.view.View;

import adapters.BindingAdapters;
import app.databinding.ItemProgressBinding;

/**
 * Icon of an included progress row, for DepositSuspendBinding; the same as BindingAdapters.setIcon.
 */
public final class IconBindingAdapter {

    private IconBindingAdapter() {
    }

    public static void bindIcon(View root, int drawableRes, ItemProgressBinding row) {
        BindingAdapters.setIcon(root, drawableRes, row);
    }
}
