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
}
