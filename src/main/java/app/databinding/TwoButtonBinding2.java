package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

/**
 * Base for layouts with a negative and a positive button.
 */
public abstract class TwoButtonBinding2 extends ViewDataBinding {

    @NonNull
    public final CustomButton negativeButton;
    @NonNull
    public final CustomButton positiveButton;

    public TwoButtonBinding2(Object bindingComponent, View view, CustomButton negativeButton, CustomButton positiveButton) {
        // 0 means no local observable slots are reserved.
        super(bindingComponent, view, 0);

        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
