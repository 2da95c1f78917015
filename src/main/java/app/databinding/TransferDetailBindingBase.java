/*
 * Abstract binding for the transfer fragment. It stores eighteen views, three of them nested
 * bindings, plus the MainViewModel that subclasses bind, and gives eight of them a second
 * screen-specific name that points at the same object. The constructor's parameter names do not
 * match the field names, so only argument order decides which view lands in which field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class TransferDetailBindingBase extends ViewDataBinding {

    public final CustomTextView summaryText;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout limitDetailContainer;

    public final CustomTextView depositLimitText;

    public final CustomButton depositButton;

    public final CustomButton statusIcon;

    /**
     * A nested binding rather than a view; its own views are reached through it.
     */
    public final AbstractImageTextBinding restoreTutorialBalloon;

    public final ConstraintLayout tutorialContainer;

    public final LinearLayoutCompat topContent;

    public final LinearLayoutCompat limitTitleView;

    public final SingleButtonBinding loginDialog;

    public final TextView limitValueView;

    public final ConstraintLayout limitDetailHeader;

    public final CustomTextView mainMessageView;

    public final CustomButton activeButton;

    public final CustomButton possibleButton;

    public final IconTextBinding2 depositTutorialBalloon;

    public final ConstraintLayout limitLayout;

    public MainViewModel viewModel;

    public static final int noId = 0;

    /** Name the screens use for summaryText (the same view). */
    public final CustomTextView canNotRestoreText;

    /** Name the screens use for limitDetailContainer (the same view). */
    public final ConstraintLayout depositLimitButton;

    /** Name the screens use for depositButton (the same view). */
    public final CustomButton depositOptionalButton;

    /** Name the screens use for statusIcon (the same view). */
    public final CustomButton depositPositiveButton;

    /** Name the screens use for tutorialContainer (the same view). */
    public final ConstraintLayout depositTutorialLayout;

    /** Name the screens use for activeButton (the same view). */
    public final CustomButton restoreOptionalButton;

    /** Name the screens use for possibleButton (the same view). */
    public final CustomButton restorePositiveButton;

    /** Name the screens use for limitLayout (the same view). */
    public final ConstraintLayout restoreTutorialLayout;

    /**
     * Arguments are matched by position: for example, headerLayout goes to topLayout,
     * primaryButton goes to depositButton, and footerInclude goes to depositTutorialBalloon. A
     * caller must follow this order rather than the names.
     */
    public TransferDetailBindingBase(
            Object _bindingComponent,
            View _root,
            CustomTextView summaryText,
            ConstraintLayout headerLayout,
            ConstraintLayout detailLayout,
            CustomTextView valueText,
            CustomButton primaryButton,
            CustomButton secondaryButton,
            AbstractImageTextBinding rowInclude,
            ConstraintLayout rowLayout,
            LinearLayoutCompat firstGroup,
            LinearLayoutCompat secondGroup,
            SingleButtonBinding sectionInclude,
            TextView sectionText,
            ConstraintLayout footerLayout,
            CustomTextView footerText,
            CustomButton footerButton,
            CustomButton footerSecondaryButton,
            IconTextBinding2 footerInclude,
            ConstraintLayout bottomLayout) {
        // Fourteen observable slots are reserved for subclasses.
        super(_bindingComponent, _root, 14);
        this.summaryText = summaryText;
        this.topLayout = headerLayout;
        this.limitDetailContainer = detailLayout;
        this.depositLimitText = valueText;
        this.depositButton = primaryButton;
        // The secondaryButton argument is stored as statusIcon, which is later aliased as
        // depositPositiveButton.
        this.statusIcon = secondaryButton;
        this.restoreTutorialBalloon = rowInclude;
        this.tutorialContainer = rowLayout;
        this.topContent = firstGroup;
        this.limitTitleView = secondGroup;
        this.loginDialog = sectionInclude;
        this.limitValueView = sectionText;
        this.limitDetailHeader = footerLayout;
        this.mainMessageView = footerText;
        // footerButton and footerSecondaryButton become activeButton and possibleButton, which the
        // restore names below reuse as the optional and positive buttons.
        this.activeButton = footerButton;
        this.possibleButton = footerSecondaryButton;
        this.depositTutorialBalloon = footerInclude;
        this.limitLayout = bottomLayout;
        // Apart from summaryText, which is the parameter, these lines read the fields just
        // assigned, so they must stay below those assignments; Java rejects reading a blank final
        // field before it is assigned.
        this.canNotRestoreText = summaryText;
        this.depositLimitButton = limitDetailContainer;
        this.depositOptionalButton = depositButton;
        this.depositPositiveButton = statusIcon;
        this.depositTutorialLayout = tutorialContainer;
        this.restoreOptionalButton = activeButton;
        this.restorePositiveButton = possibleButton;
        this.restoreTutorialLayout = limitLayout;
    }

    public abstract void setViewModel(MainViewModel viewModel);

    /** Inflates fragment_transfer into this binding, as a generated binding's static inflate does. */
    public static TransferDetailBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The binding class mapped to this layout is cast to this type, and the parent and attach
        // flag are passed straight through.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_transfer, root, attachToRoot);
    }
}
