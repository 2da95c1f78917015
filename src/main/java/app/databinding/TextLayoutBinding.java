/*
 * Abstract binding that keeps only a text layout's root ConstraintLayout and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class TextLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Both constructors pass 0 as the local field count to the base and store only rootLayout,
     * whatever the other arguments hold.
     */
    public TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , CustomTextView message
        , ImageView progress
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
    public TextLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout
          ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

}
