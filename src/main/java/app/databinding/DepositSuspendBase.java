/*
 * Base binding for the deposit-suspended screen. It holds a summary text, a back button, a content
 * layout, three included progress-item bindings for the address, picture and video counts, and the
 * view model that the subclass's setViewModel stores.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class DepositSuspendBase extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ItemProgressBinding addressItem;
    public final CustomButton backButton;
    public final ConstraintLayout contentLayout;
    public final ItemProgressBinding pictureItem;
    public final CustomTextView summaryText;
    public final ItemProgressBinding videoItem;
    public MainViewModel viewModel;

    public abstract void setViewModel(MainViewModel mainViewModel);

    public DepositSuspendBase(Object bindingComponent, View root, CustomTextView summaryText, CustomButton backButton, ConstraintLayout contentLayout, ItemProgressBinding addressItem, ItemProgressBinding pictureItem, ItemProgressBinding videoItem) {
        // Three local observer slots; the subclass routes field ids 0, 1 and 2 to the three
        // included items.
        super(bindingComponent, root, 3);
        this.summaryText = summaryText;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.addressItem = addressItem;
        this.pictureItem = pictureItem;
        this.videoItem = videoItem;
    }
}
