/*
 * Abstract data-binding base for a list screen: a ListView, a CustomTextView named emptyText, and
 * a SettingsViewModel set through setViewModel. The static inflate returns the binding that
 * DataBindingUtil builds for fragment_information.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class ListTextBinding extends ViewDataBinding {
    public static final int NONE;
    public SettingsViewModel viewModel;
    public final ListView list;
    public final CustomTextView emptyText;

    static {
        NONE = 0;
    }

    public ListTextBinding(Object _bindingComponent, View _root, ListView list, CustomTextView emptyText) {
        super(_bindingComponent, _root, 1);
        this.list = list;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(SettingsViewModel viewModel);

    /** Inflates fragment_information into this binding, as a generated binding's static inflate does. */
    public static ListTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil infers the return type, so the binding generated for this layout must be
        // a ListTextBinding subclass, or the implicit cast fails at runtime.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_information, root, attachToRoot);
    }
}
