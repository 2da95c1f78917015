/*
 * Abstract binding for the depositing screen's layout. It holds header and body sections, an
 * image, an overlay, three progress cards, four icon-count items, a label and two included
 * bindings used for buttons. Several views can also be reached under a second field name set from
 * the same constructor argument. A static inflate helper builds the concrete binding from the
 * fragment_depositing layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ProgressLayoutBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout bottomBar;
    public final ItemProgressBinding cardOne;
    public final ItemProgressBinding cardThree;
    public final ItemProgressBinding cardTwo;
    public final ConstraintLayout footer;
    public final ConstraintLayout headerLayout;
    public final ImageView image;
    public final IconCountBinding itemFour;
    public final IconCountBinding itemOne;
    public final IconCountBinding itemThree;
    public final IconCountBinding itemTwo;
    public final CustomTextView label;
    public final RelativeLayout overlay;
    public final MaxWidthBindingBase spinner;
    public final SeekBarPairBinding titleBinding;

    public MainViewModel viewModel;

    // DepositingFragment's names for these views and includes.
    public final ImageView depositingHeader;
    public final MaxWidthBindingBase footerButton;
    public final SeekBarPairBinding menuButtons;
    public final IconCountBinding progressBox1;
    public final IconCountBinding progressBox2;
    public final IconCountBinding progressBox3;
    public final IconCountBinding progressBox4;

    public ProgressLayoutBinding(Object bindingComponent, View view, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ImageView image, MaxWidthBindingBase spinner, RelativeLayout overlay, ItemProgressBinding cardOne, ItemProgressBinding cardTwo, ItemProgressBinding cardThree, ConstraintLayout footer, IconCountBinding itemOne, IconCountBinding itemTwo, IconCountBinding itemThree, IconCountBinding itemFour, CustomTextView label, SeekBarPairBinding titleBinding, ConstraintLayout bottomBar) {
        // Reserves 22 local field slots for observables that a concrete subclass may register.
        super(bindingComponent, view, 22);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.image = image;
        this.spinner = spinner;
        this.overlay = overlay;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.footer = footer;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.label = label;
        this.titleBinding = titleBinding;
        this.bottomBar = bottomBar;
        // Each alias takes the same parameter as its primary field: depositingHeader is image,
        // footerButton is spinner, menuButtons is titleBinding, and progressBox1 to progressBox4
        // are itemOne to itemFour.
        this.depositingHeader = image;
        this.footerButton = spinner;
        this.menuButtons = titleBinding;
        this.progressBox1 = itemOne;
        this.progressBox2 = itemTwo;
        this.progressBox3 = itemThree;
        this.progressBox4 = itemFour;
    }

    public abstract void setViewModel(MainViewModel mainViewModel);

    /**
     * DataBindingUtil.inflate casts its result without a check, so this works only if the binding
     * generated for fragment_depositing extends this class; otherwise a ClassCastException is
     * thrown here. When attachToRoot is true, the inflated view is added to root.
     */
    public static ProgressLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_depositing, root, attachToRoot);
    }
}
