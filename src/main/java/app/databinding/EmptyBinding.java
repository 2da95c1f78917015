/*
 * Abstract binding base with no views and no observable field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    public EmptyBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }

}
