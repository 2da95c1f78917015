package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.SettingsViewModel;

/**
 * Title plus nine included selectable item bindings, with 11 observable slots reserved.
 */
public abstract class ListItemsBinding extends ViewDataBinding {

    public static final int defaultValue;

    public SettingsViewModel viewModel;

    public final SelectableItemBinding itemEight;
    public final SelectableItemBinding itemFive;
    public final SelectableItemBinding itemFour;
    public final SelectableItemBinding itemNine;
    public final SelectableItemBinding itemOne;
    public final SelectableItemBinding itemSeven;
    public final SelectableItemBinding itemSix;
    public final SelectableItemBinding itemThree;
    public final SelectableItemBinding itemTwo;
    public final CustomTextView titleText;

    public ListItemsBinding(Object obj, View view,  CustomTextView textView, SelectableItemBinding b1,  SelectableItemBinding b2,  SelectableItemBinding b3,  SelectableItemBinding b4,  SelectableItemBinding b5,  SelectableItemBinding b6,  SelectableItemBinding b7,  SelectableItemBinding b8,  SelectableItemBinding b9) {
        super(obj, view, 11);

        this.titleText = textView;
        // Constructor arguments b1 to b9 are stored in order as itemOne to itemNine; reordering
        // the parameters reorders the items.
        this.itemOne = b1;
        this.itemTwo = b2;
        this.itemThree = b3;
        this.itemFour = b4;
        this.itemFive = b5;
        this.itemSix = b6;
        this.itemSeven = b7;
        this.itemEight = b8;
        this.itemNine = b9;
    }

    public abstract void setViewModel(SettingsViewModel view);

    static {
        defaultValue = 0;
    }
}
