/*
 * Abstract binding for the heavy-traffic dialog, exposing its one button under two names with no
 * observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class RestoreHeavyTrafficBinding extends ViewDataBinding {
    /** The name the dialog uses for button. */
    public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreHeavyTrafficButton;

    @NonNull
    public final CustomButton button;

    public RestoreHeavyTrafficBinding(Object _bindingComponent, View _root, CustomButton button) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        // Set after button so the alias copies the real view rather than null.
        this.restoreHeavyTrafficButton = this.button;
    }

}
