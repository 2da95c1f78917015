/*
 * Holds the views of a row with a leading icon, a title and a trailing icon inside a
 * ConstraintLayout, plus the icon and title values that a subclass binds through setIcon and
 * setTitle.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class AbstractImageTextBinding
        extends ViewDataBinding {

    public final ImageView leadingIcon;

    public final ConstraintLayout rootLayout;

    public final CustomTextView titleText;

    public final ImageView trailingIcon;

    public Drawable icon;

    public String title;

    public AbstractImageTextBinding(Object bindingComponent, View root, final ImageView leadingIcon,
                                    final ConstraintLayout rootLayout, final CustomTextView titleText, final ImageView trailingIcon) {
        // Zero observable fields, because the icon and title are plain values rather than
        // observables.
        super(bindingComponent, root, 0);
        this.leadingIcon = leadingIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.trailingIcon = trailingIcon;
    }

    public abstract void setIcon(final Drawable icon);

    public abstract void setTitle(final String title);
}
