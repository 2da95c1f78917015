/*
 * Abstract binding for the permission-setting fragment, holding an action button, title and
 * description text views, and the bound MainViewModel. It adds a static inflate and a getter that
 * returns the action button as the setting button.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class TransferTwoTextBindingBase extends ViewDataBinding {

    public final CustomButton actionButton;

    public final CustomTextView titleView;

    public final CustomTextView descriptionView;

    public MainViewModel viewModel;

    public static final int noId = 0;

    public TransferTwoTextBindingBase(
            Object _bindingComponent,
            View _root,
            CustomButton actionButton,
            CustomTextView titleView,
            CustomTextView descriptionView) {
        // One observable slot is reserved for subclasses.
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public static TransferTwoTextBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The binding class registered for this layout is cast to this type, and the parent and
        // attach flag pass straight through to the inflater.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_permission_setting, root, attachToRoot);
    }

    public CustomButton getSettingButton() {
        return actionButton;
    }
}
