/*
 * Abstract binding for a layout with no exposed views and no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingScreenBinding2 extends ViewDataBinding {

    public LoadingScreenBinding2(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
