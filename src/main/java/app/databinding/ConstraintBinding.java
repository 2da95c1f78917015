/*
 * Abstract binding for a ConstraintLayout root that holds an included loading screen, with an
 * InitialViewModel set through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.InitialViewModel;

abstract public class ConstraintBinding extends ViewDataBinding {
	public InitialViewModel viewModel;
	public final LoadingScreenBinding2 loadingScreen;
	public final ConstraintLayout rootLayout;

	public ConstraintBinding(Object bindingComponent, View view, ConstraintLayout rootLayout, LoadingScreenBinding2 includedLayout) {
		// Reserves two observed local field slots for the concrete subclass.
		super(bindingComponent, view, 2);
		this.rootLayout = rootLayout;
		this.loadingScreen = includedLayout;
	}

	public abstract void setViewModel(InitialViewModel arg);
}
