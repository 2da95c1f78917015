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

    public final SelectableItemBinding oretryMenu;
    public final SelectableItemBinding restoreMenu;
    public final SelectableItemBinding oRestartMenu;
    public final SelectableItemBinding omanualMenu;
    public final SelectableItemBinding ncheckMenu;
    public final SelectableItemBinding tipsMenu;
    public final SelectableItemBinding exportMenu;
    public final SelectableItemBinding importMenu;
    public final SelectableItemBinding scanMenu;
    public final CustomTextView titleText;

    public ListItemsBinding(Object obj, View view,  CustomTextView textView, SelectableItemBinding b1,  SelectableItemBinding b2,  SelectableItemBinding b3,  SelectableItemBinding b4,  SelectableItemBinding b5,  SelectableItemBinding b6,  SelectableItemBinding b7,  SelectableItemBinding b8,  SelectableItemBinding b9) {
        super(obj, view, 11);

        this.titleText = textView;
        // Constructor arguments b1 to b9 are stored in order as itemOne to itemNine; reordering
        // the parameters reorders the items.
        this.ncheckMenu = b1;
        this.scanMenu = b2;
        this.importMenu = b3;
        this.oRestartMenu = b4;
        this.restoreMenu = b5;
        this.exportMenu = b6;
        this.tipsMenu = b7;
        this.oretryMenu = b8;
        this.omanualMenu = b9;
    }

    public abstract void setViewModel(SettingsViewModel view);

    static {
        defaultValue = 0;
    }
}
