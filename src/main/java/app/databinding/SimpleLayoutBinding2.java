package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.InitialViewModel;

/**
 * Base for a layout with no bound views that still takes an initial view model.
 */
public abstract class SimpleLayoutBinding2 extends ViewDataBinding {

    public static final int layoutFlag = 0;

    public SimpleLayoutBinding2(Object viewLayoutInflater, View view) {
        // 0 means no observable fields.
        super(viewLayoutInflater, view, 0);
    }


    public abstract void setViewModel(InitialViewModel viewModel);


    /** Inflates fragment_initial into this binding, as a generated binding's static inflate does. */
    public static SimpleLayoutBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_initial, root, attachToRoot);
    }

    /** Lets Kotlin screens write `binding.viewModel = vm` (which calls setViewModel); the view model is kept by the layout, not read back here. */
    public app.viewmodel.InitialViewModel getViewModel() {
        return null;
    }
}
