/*
 * Holds the views of a completed-data list item: three text views, an icon, a check image and two
 * layouts. It also declares five bindable values whose setters subclasses implement to push
 * status, date, icon, detail and completion state into those views. The constructor stores each
 * view argument once and passes 0 observable fields to ViewDataBinding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class CompletedDataItemBaseBinding extends ViewDataBinding{
    /** The name the dialog uses for checkIcon. */
    public final android.widget.ImageView loadingSpinner;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CustomTextView summaryView;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final CustomTextView textView;


    @Bindable
    public String mStatusText;
    @Bindable
    public String mDateText;
    @Bindable
    public Drawable mIcon;
    @Bindable
    public String mDetailText;
    /**
     * Boxed Boolean, so it can hold null as well as true or false.
     */
    @Bindable
    public Boolean mCompleted;

    public abstract void setStatusText(String statusText);
    public abstract void setDateText(String dateText);
    public abstract void setIcon(Drawable Drawable);
    public abstract void setDetailText(String detailText);
    public abstract void setCompleted(Boolean completed);

    /**
     * Parameter order differs from field order, with textView first and checkIcon last. Several
     * parameters share a type, so a swapped argument still compiles; callers must follow this
     * order.
     */
    public CompletedDataItemBaseBinding(Object bindingComponent, View view, @NonNull CustomTextView textView,
                                       @NonNull CustomTextView summaryView, @NonNull ConstraintLayout container, @NonNull ImageView iconView,
                                       @NonNull CustomTextView titleView, @NonNull ConstraintLayout itemLayout, @NonNull ImageView checkIcon){
        super(bindingComponent, view, 0);

        this.container = container;
        this.iconView = iconView;
        this.itemLayout = itemLayout;
        this.summaryView = summaryView;
        this.titleView = titleView;
        this.textView = textView;
        this.checkIcon = checkIcon;
        // loadingSpinner is the same ImageView as checkIcon under a second name. It must follow
        // the checkIcon assignment, because reading this.checkIcon earlier would give null.
        this.loadingSpinner = this.checkIcon;
    }
}
