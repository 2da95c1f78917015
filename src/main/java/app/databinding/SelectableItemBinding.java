/*
 * Abstract base for a selectable row binding. It holds the row's divider, icon, container and
 * label views, plus the text, required and visible values that subclasses bind through the
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class SelectableItemBinding extends ViewDataBinding {

    public String text;

    public Boolean required;

    public Boolean visible;

    public final View divider;

    public final ImageView icon;

    public final ConstraintLayout container;

    public final CustomTextView label;

    /** Name the screens use for container (the same view). */
    public final ConstraintLayout menuItemContent;

    public SelectableItemBinding(Object bindingComponent, View root, View divider, ImageView icon, ConstraintLayout container, CustomTextView label) {
        // Zero local observable fields, so there are no slots for LiveData or observable
        // registrations.
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.icon = icon;
        this.container = container;
        this.label = label;
        // Assigned from the same argument as container, so both names refer to one view.
        this.menuItemContent = container;
    }

    public abstract void setRequired(Boolean required);

    /**
     * Implementations make the row visible.
     */
    public abstract void showItem();

    public abstract void setText(String text);
}
