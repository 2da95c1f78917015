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

}
