/*
 * Abstract binding for the login error layout: an included loading screen, a title, and relogin
 * and cancel buttons, driven by a MainViewModel. LoginErrorBinding is the concrete subclass and
 * implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.MainViewModel;

abstract public class LoginErrorBindingBase extends ViewDataBinding {
	/** The name the dialog uses for reloginButton. */
	public final com.lanretix.android.datatransfer.view.custom.CustomButton loginErrorReloginButton;
	/** The name the dialog uses for cancelButton. */
	public final com.lanretix.android.datatransfer.view.custom.CustomButton loginErrorReloginCancelButton;
	public MainViewModel viewModel;
	public final LoadingScreenBinding2 loadingScreen;
	public final CustomButton reloginButton;
	public final CustomButton cancelButton;
	public final CustomTextView titleText;

	public LoginErrorBindingBase(Object bindingComponent, View view, LoadingScreenBinding2 loadingScreen, CustomButton reloginButton, CustomButton cancelButton, CustomTextView titleText) {
		// Three observed slots: LoginErrorBinding uses 0 for the loading screen, 1 for isLoading
		// and 2 for loginErrorMessage.
		super(bindingComponent, view, 3);
		this.loadingScreen = loadingScreen;
		this.reloginButton = reloginButton;
		this.loginErrorReloginButton = this.reloginButton;
		this.cancelButton = cancelButton;
		this.loginErrorReloginCancelButton = this.cancelButton;
		this.titleText = titleText;
	}

	public abstract void setViewModel(MainViewModel arg);
}
