package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Base for the transfer detail screen, holding its views and three included bindings for the row,
 * section and footer.
 */
public abstract class TransferDetailBindingBase extends ViewDataBinding {

    public final CustomTextView summaryText;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout detailLayout;

    public final CustomTextView valueText;

    public final CustomButton primaryButton;

    public final CustomButton secondaryButton;

    public final DetailRowBinding rowInclude;

    public final ConstraintLayout rowLayout;

    public final LinearLayoutCompat firstGroup;

    public final LinearLayoutCompat secondGroup;

    public final DetailSectionBinding sectionInclude;

    /**
     * This is a plain TextView, not a CustomTextView like the other texts.
     */
    public final TextView sectionText;

    public final ConstraintLayout footerLayout;

    public final CustomTextView footerText;

    public final CustomButton footerButton;

    public final CustomButton footerSecondaryButton;

    public final DetailFooterBinding footerInclude;

    public final ConstraintLayout bottomLayout;

    /**
     * Assigned through setViewModel rather than the constructor, so it stays null until set.
     */
    public MainViewModel viewModel;

    public static final int noId = 0;

    public TransferDetailBindingBase(
            Object _bindingComponent,
            View _root,
            CustomTextView summaryText,
            ConstraintLayout headerLayout,
            ConstraintLayout detailLayout,
            CustomTextView valueText,
            CustomButton primaryButton,
            CustomButton secondaryButton,
            DetailRowBinding rowInclude,
            ConstraintLayout rowLayout,
            LinearLayoutCompat firstGroup,
            LinearLayoutCompat secondGroup,
            DetailSectionBinding sectionInclude,
            TextView sectionText,
            ConstraintLayout footerLayout,
            CustomTextView footerText,
            CustomButton footerButton,
            CustomButton footerSecondaryButton,
            DetailFooterBinding footerInclude,
            ConstraintLayout bottomLayout) {
        // The 14 passed to super sets the number of observable slots its implementation may
        // register, which is far more than the included bindings alone.
        super(_bindingComponent, _root, 14);
        this.summaryText = summaryText;
        this.headerLayout = headerLayout;
        this.detailLayout = detailLayout;
        this.valueText = valueText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rowInclude = rowInclude;
        this.rowLayout = rowLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.sectionInclude = sectionInclude;
        this.sectionText = sectionText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.footerButton = footerButton;
        this.footerSecondaryButton = footerSecondaryButton;
        this.footerInclude = footerInclude;
        this.bottomLayout = bottomLayout;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
