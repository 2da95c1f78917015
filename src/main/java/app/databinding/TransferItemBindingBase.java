/*
 * Abstract binding for one checkbox list row. It holds ten views, boxed values for the row's
 * checked, selected and enabled state, its icon and three texts, plus abstract setters that
 * subclasses implement to bind them. Three of the views also get the names that the confirmation
 * fragments use.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class TransferItemBindingBase extends ViewDataBinding {

    public final ConstraintLayout itemLayout;

    public final View divider;

    public final CheckBox checkBox;

    public final CustomTextView titleView;

    public final CustomTextView subtitleView;

    public final ConstraintLayout countLayout;

    public final CustomTextView countView;

    public final ImageView iconView;

    public final ConstraintLayout selectedLayout;

    public final ImageView selectedIcon;

    /**
     * Each is a boxed Boolean, so it may be null as well as true or false; unboxing a null throws.
     */
    public Boolean checkedValue;
    public Boolean selectedValue;
    public Boolean enabledValue;
    public Drawable iconValue;

    public String titleText;

    public String subtitleText;

    public String countText;

    public TransferItemBindingBase(
            Object _bindingComponent,
            View _root,
            ConstraintLayout itemLayout,
            View divider,
            CheckBox checkBox,
            CustomTextView titleView,
            CustomTextView subtitleView,
            ConstraintLayout countLayout,
            CustomTextView countView,
            ImageView iconView,
            ConstraintLayout selectedLayout,
            ImageView selectedIcon) {
        // No observable slots are reserved for this row.
        super(_bindingComponent, _root, 0);
        this.itemLayout = itemLayout;
        this.divider = divider;
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countLayout = countLayout;
        this.countView = countView;
        this.iconView = iconView;
        this.selectedLayout = selectedLayout;
        this.selectedIcon = selectedIcon;
        // The aliases are assigned from the parameters, so they equal the primary fields; the
        // alias fields are declared further down the class, which Java allows for finals set in
        // the constructor.
        this.checkboxLayout = itemLayout;
        this.checkbox = checkBox;
        // loadingSpinner and selectedIcon are one ImageView, so changing the image through either
        // name affects both.
        this.loadingSpinner = selectedIcon;
    }

    /** DepositConfirmationFragment's names for the row and its checkbox. */
    public final ConstraintLayout checkboxLayout;
    public final CheckBox checkbox;
    /** RestoreConfirmationFragment's name for the row's loading image (part_list_checkbox's loading_spinner). */
    public final ImageView loadingSpinner;

    /**
     * Each setter takes the raw value for one field; what is stored and how the row is marked for
     * rebinding is left to the subclass.
     */
    public abstract void setEnabled(Boolean enabled);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setIcon(Drawable icon);

    public abstract void setCount(String count);

    public abstract void setChecked(Boolean checked);


    public abstract void setSelected(Boolean selected);
}
