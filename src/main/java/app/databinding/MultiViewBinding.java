/*
 * Abstract data binding base for the deposit confirmation screen. It holds a deposit button, a
 * title, top and bottom layouts, a divider, four included TransferItemBindingBase rows and a
 * MainViewModel slot. The button and each row are stored twice, under a generic field and under a
 * second name, and both names hold the same object. The static inflate builds it from the
 * fragment_deposit_confirmation layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.MainViewModel;

public abstract class MultiViewBinding extends ViewDataBinding {

    public static final int defaultValue;

    public MainViewModel viewModel;

    public final CustomButton actionButton;
    public final ConstraintLayout bottomLayout;
    public final View divider;
    public final TransferItemBindingBase checkboxSd;
    public final TransferItemBindingBase checkboxAddress;
    public final TransferItemBindingBase checkboxVideo;
    public final TransferItemBindingBase checkboxPicture;
    public final CustomTextView titleText;
    public final ConstraintLayout topLayout;
    public MultiViewBinding(Object localObject, View localView, CustomButton localCustomButton, CustomTextView localCustomTextView, ConstraintLayout layoutTop, ConstraintLayout layoutBottom, TransferItemBindingBase buttonOne, TransferItemBindingBase buttonTwo, TransferItemBindingBase buttonThree, TransferItemBindingBase buttonFour, View localView1) {
        // 7 is the number of observable local slots reserved for subclasses.
        super(localObject, localView, 7);
        // The arguments come in the order button, title, top layout, bottom layout, then the four
        // rows, with the divider last.
        this.actionButton = localCustomButton;
        this.titleText = localCustomTextView;
        this.topLayout = layoutTop;
        this.bottomLayout = layoutBottom;
        // Parameter names say button but these are included TransferItemBindingBase objects, stored in
        // matching order.
        this.checkboxAddress = buttonOne;
        this.checkboxPicture = buttonTwo;
        this.checkboxVideo = buttonThree;
        this.checkboxSd = buttonFour;
        this.divider = localView1;
        // Each second-name field gets the very same object as its generic field, so the button and
        // the rows can be reached by either name.
        this.depositConfirmationDepositButton = localCustomButton;
        this.listCheckboxAddress = buttonOne;
        this.listCheckboxPicture = buttonTwo;
        this.listCheckboxVideo = buttonThree;
        this.optionCheckboxSd = buttonFour;
    }

    // DepositConfirmationFragment's names: the deposit button and the address, picture, video and
    // SD card rows (DepositConfirmationBinding2 binds them in this order).
    public final CustomButton depositConfirmationDepositButton;
    public final TransferItemBindingBase listCheckboxAddress;
    public final TransferItemBindingBase listCheckboxPicture;
    public final TransferItemBindingBase listCheckboxVideo;
    public final TransferItemBindingBase optionCheckboxSd;

    public abstract void setViewModel(MainViewModel localMainViewModel);

    static {
        defaultValue = 0;
    }

    /**
     * root and attachToRoot behave as in LayoutInflater.inflate. DataBindingUtil's generic return
     * is typed as this class.
     */
    public static MultiViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_deposit_confirmation, root, attachToRoot);
    }
}
