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

    /** Name the screens use for ncheckMenu (the same view). */
    public final SelectableItemBinding itemContact;

    /** Name the screens use for scanMenu (the same view). */
    public final SelectableItemBinding itemFaq;

    /** Name the screens use for importMenu (the same view). */
    public final SelectableItemBinding itemInformation;

    /** Name the screens use for oRestartMenu (the same view). */
    public final SelectableItemBinding itemLoginLogout;

    /** Name the screens use for restoreMenu (the same view). */
    public final SelectableItemBinding itemManual;

    /** Name the screens use for exportMenu (the same view). */
    public final SelectableItemBinding itemPrivacyPolicy;

    /** Name the screens use for tipsMenu (the same view). */
    public final SelectableItemBinding itemSeven;

    /** Name the screens use for oretryMenu (the same view). */
    public final SelectableItemBinding itemTerms;

    /** Name the screens use for omanualMenu (the same view). */
    public final SelectableItemBinding itemVersion;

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
        this.itemContact = ncheckMenu;
        this.itemFaq = scanMenu;
        this.itemInformation = importMenu;
        this.itemLoginLogout = oRestartMenu;
        this.itemManual = restoreMenu;
        this.itemPrivacyPolicy = exportMenu;
        this.itemSeven = tipsMenu;
        this.itemTerms = oretryMenu;
        this.itemVersion = omanualMenu;
    }

    public abstract void setViewModel(SettingsViewModel view);

    static {
        defaultValue = 0;
    }

    /** Inflates fragment_setting into this binding, as a generated binding's static inflate does. */
    public static ListItemsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_setting, root, attachToRoot);
    }
}
