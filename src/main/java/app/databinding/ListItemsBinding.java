/*
 * Abstract data binding base for the settings screen, with a title text, nine
 * SelectableItemBinding rows and a SettingsViewModel slot filled through setViewModel. Its static
 * inflate builds it from the fragment_setting layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.SettingsViewModel;

public abstract class ListItemsBinding extends ViewDataBinding {

    public static final int defaultValue;

    public SettingsViewModel viewModel;

    public final SelectableItemBinding itemTerms;
    public final SelectableItemBinding itemManual;
    public final SelectableItemBinding itemLoginLogout;
    public final SelectableItemBinding itemVersion;
    public final SelectableItemBinding itemContact;
    public final SelectableItemBinding itemServer;
    public final SelectableItemBinding itemPrivacyPolicy;
    public final SelectableItemBinding itemInformation;
    public final SelectableItemBinding itemFaq;
    public final CustomTextView titleText;

    public ListItemsBinding(Object obj, View view,  CustomTextView textView, SelectableItemBinding b1,  SelectableItemBinding b2,  SelectableItemBinding b3,  SelectableItemBinding b4,  SelectableItemBinding b5,  SelectableItemBinding b6,  SelectableItemBinding b7,  SelectableItemBinding b8,  SelectableItemBinding b9) {
        // 11 is the number of observable local slots reserved for subclasses.
        super(obj, view, 11);

        // The title text view comes first in the argument list, ahead of the nine rows.
        this.titleText = textView;
        // Constructor arguments b1 to b9 are stored in the rows' order (contact to version);
        // reordering the parameters reorders the items.
        this.itemContact = b1;
        this.itemFaq = b2;
        this.itemInformation = b3;
        this.itemLoginLogout = b4;
        this.itemManual = b5;
        this.itemPrivacyPolicy = b6;
        this.itemServer = b7;
        this.itemTerms = b8;
        this.itemVersion = b9;
    }

    public abstract void setViewModel(SettingsViewModel view);

    static {
        defaultValue = 0;
    }

    /** Inflates fragment_setting into this binding, as a generated binding's static inflate does. */
    public static ListItemsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater.inflate. DataBindingUtil's generic
        // return is typed as this class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_setting, root, attachToRoot);
    }
}
