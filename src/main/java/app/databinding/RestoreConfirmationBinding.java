/*
 * Abstract binding for the restore confirmation layout. It holds the root, two buttons, three
 * included item-progress bindings and the view model a subclass sets. The base reserves six
 * observed field slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class RestoreConfirmationBinding extends ViewDataBinding {

    public static final int ROOT_INDEX = 0;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomButton firstButton;

    @NonNull
    public final CustomButton secondButton;

    @NonNull
    public final ItemProgressBinding addressItem;

    @NonNull
    public final ItemProgressBinding pictureItem;

    @NonNull
    public final ItemProgressBinding videoItem;

    public RestoreConfirmationBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, CustomButton firstButton, CustomButton secondButton, ItemProgressBinding firstItem, ItemProgressBinding secondItem, ItemProgressBinding thirdItem) {
        super(_bindingComponent, _root, 6);
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        // Constructor order maps firstItem, secondItem and thirdItem to addressItem, pictureItem
        // and videoItem. Swapping arguments at a call site would swap which row is which.
        this.addressItem = firstItem;
        this.pictureItem = secondItem;
        this.videoItem = thirdItem;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    /**
     * Null until the subclass setViewModel stores one.
     */
    @Nullable
    public MainViewModel viewModel = null;

}
