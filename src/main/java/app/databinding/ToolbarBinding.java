/*
 * Abstract binding for the toolbar layout. It exposes the left, help and right button layouts and
 * the title view, several of them under a second name. It declares setters for a back-button flag,
 * four visibility flags and a title, which TutorialScreenBindingImpl calls from its view model in
 * each binding pass. It observes no fields of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ToolbarBinding extends ViewDataBinding {
    /** The toolbar item ClickDebounceCoroutine keeps from double taps (the right button, settings). */
    public final androidx.constraintlayout.widget.ConstraintLayout contentItem;

    @NonNull
    public final View leftButtonView;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout helpLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    @NonNull
    public final CustomTextView titleView;

    /** The names the activities read for the three button layouts above (left, help, right). */
    @NonNull
    public final ConstraintLayout layoutToolbarLeftButton;

    @NonNull
    public final ConstraintLayout layoutToolbarLeftButtonToHelp;

    @NonNull
    public final ConstraintLayout layoutToolbarRightButton;

    /**
     * Parameter names differ from the fields: divider becomes leftButtonView and summaryView
     * becomes titleView.
     */
    public ToolbarBinding(Object _bindingComponent, View _root, View divider, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, CustomTextView summaryView) {
        super(_bindingComponent, _root, 0);
        this.leftButtonView = divider;
        this.leftLayout = firstLayout;
        this.helpLayout = secondLayout;
        this.rightLayout = thirdLayout;
        // contentItem is the right layout itself. Because it reads this.rightLayout, it must stay
        // after that assignment or it would hold null.
        this.contentItem = this.rightLayout;
        this.titleView = summaryView;
        // The three layoutToolbar fields are the same views as leftLayout, helpLayout and
        // rightLayout.
        this.layoutToolbarLeftButton = firstLayout;
        this.layoutToolbarLeftButtonToHelp = secondLayout;
        this.layoutToolbarRightButton = thirdLayout;
    }

    public abstract void setBackButtonVisible(@Nullable Boolean userIdVisible);

    /**
     * TutorialScreenBindingImpl passes addressCountVisible to setVisibleA, isToolbarSettingVisible
     * to setVisibleB, isToolbarBackVisible to setVisibleC and sdChecked to setVisibleD. Each value
     * can be null when there is no view model or no value yet.
     */
    public abstract void setVisibleA(@Nullable Boolean addressCountVisible);

    public abstract void setVisibleB(@Nullable Boolean pictureChecked);

    public abstract void setVisibleC(@Nullable Boolean addressChecked);

    public abstract void setVisibleD(@Nullable Boolean sdChecked);

    public abstract void setTitle(@Nullable String depositSummary);

    @Nullable
    public Boolean backButtonVisible = null;
    @Nullable
    public Boolean visibleA = null;
    @Nullable
    public Boolean visibleB = null;
    @Nullable
    public Boolean visibleC = null;
    @Nullable
    public String title = null;
    @Nullable
    public Boolean visibleD = null;

}
