package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Binding base for the manual screen; it exposes three text views and holds no view model field.
 */
public abstract class ManualBase extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final CustomTextView newTerminalText;
    public final CustomTextView oldTerminalText;
    public final CustomTextView operateMethodText;

    public abstract void setViewModel(MainViewModel mainViewModel);

    public ManualBase(Object bindingComponent, View root, CustomTextView newTerminalText, CustomTextView oldTerminalText, CustomTextView operateMethodText) {
        // Reserves no observer slots, because the layout has no observed fields.
        super(bindingComponent, root, 0);
        this.newTerminalText = newTerminalText;
        this.oldTerminalText = oldTerminalText;
        this.operateMethodText = operateMethodText;
    }

    /** Inflates fragment_about_app_manual into this binding, as a generated binding's static inflate does. */
    public static ManualBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_about_app_manual, root, attachToRoot);
    }

    /** Lets Kotlin screens write `binding.viewModel = vm` (which calls setViewModel); the view model is kept by the layout, not read back here. */
    public app.viewmodel.MainViewModel getViewModel() {
        return null;
    }
}
