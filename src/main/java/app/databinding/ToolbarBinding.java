package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Base type for the included toolbar. A parent binding pushes values into it through the setters
 * below, and the toolbar does not observe LiveData itself.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ConstraintLayout thirdLayout;

    @NonNull
    public final CustomTextView summaryView;

    /**
     * Zero local fields, because every value arrives from the parent.
     */
    public ToolbarBinding(Object _bindingComponent, View _root, View divider, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, CustomTextView summaryView) {
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.summaryView = summaryView;
    }

    /**
     * Every setter accepts null, which the parent passes before its LiveData has a value.
     */
    public abstract void setUserIdVisible(@Nullable Boolean userIdVisible);

    public abstract void setAddressCountVisible(@Nullable Boolean addressCountVisible);

    public abstract void setPictureChecked(@Nullable Boolean pictureChecked);

    public abstract void setAddressChecked(@Nullable Boolean addressChecked);

    public abstract void setSdChecked(@Nullable Boolean sdChecked);

    public abstract void setDepositSummary(@Nullable String depositSummary);

    /**
     * These fields hold the last values pushed in and stay null until the first push.
     */
    @Nullable
    public Boolean userIdVisible = null;
    @Nullable
    public Boolean addressCountVisible = null;
    @Nullable
    public Boolean pictureChecked = null;
    @Nullable
    public Boolean addressChecked = null;
    @Nullable
    public String depositSummary = null;
    @Nullable
    public Boolean sdChecked = null;

}
