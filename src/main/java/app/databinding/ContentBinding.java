/*
 * Declares the base binding for a layout that has a root constraint layout and an included
 * loading-screen binding, and reserves two observed-field slots. Subclasses store the view model
 * through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.InitialViewModel;

public abstract class ContentBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final LoadingScreenBinding2 includedLayout;

  public ContentBinding(Object _bindingComponent, View _root,
      LoadingScreenBinding2 includedLayout, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 2);
    this.includedLayout = includedLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(InitialViewModel viewModel);

  public InitialViewModel viewModel;
}
