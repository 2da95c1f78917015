/*
 * Holds an info text view and a separator, with an optional ConstraintLayout container, for a
 * layout whose views a subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class AbstractInfoBinding
        extends ViewDataBinding {

    public final CustomTextView infoText;

    public ConstraintLayout container;

    public AbstractInfoBinding(final Object bindingComponent, final View root, final CustomTextView infoText,
                               final CustomTextView separator) {
        // This form reserves two observable field slots, types the separator as a text view, and
        // leaves container null.
        super(bindingComponent, root, 2);
        this.infoText = infoText;
        this.separator = separator;
    }

    public final View separator;

    public AbstractInfoBinding(Object bindingComponent, View root, View separator, CustomTextView infoText,
                               ConstraintLayout container) {
        // This form tracks no observables, takes any View as separator, and also sets the
        // container.
        super(bindingComponent, root, 0);
        this.separator = separator;
        this.infoText = infoText;
        this.container = container;
    }
}
