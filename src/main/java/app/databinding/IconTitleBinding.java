/*
 * Abstract data binding base for a card with an icon and a title inside a ConstraintLayout, with
 * no observable fields. icon and title are plain fields behind the abstract setters, and getButton
 * returns the root layout under another name.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {

    public Drawable icon;
    public String title;

    public final ConstraintLayout container;
    public final ImageView iconView;
    public final TextView titleView;

    /**
     * The arguments come in the order layout, icon view, then title view.
     */
    public IconTitleBinding(Object obj, View view, ConstraintLayout layout, ImageView iView, TextView txtView) {
        super(obj, view, 0);

        this.container = layout;
        this.iconView = iView;
        this.titleView = txtView;
    }

    public abstract void setIcon(Drawable iconDrawable);

    public abstract void setTitle(String titleStr);

    /** The card's root, which the screens make clickable (TransferOtherDataFragment: {@code .button}). */
    public ConstraintLayout getButton() {
        return container;
    }
}
