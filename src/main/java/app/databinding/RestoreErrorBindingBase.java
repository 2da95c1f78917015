/*
 * Abstract binding for the restore extract error layout: a retry button, also reachable as
 * restoreExtractErrorButton, two text views and a MainViewModel. RestoreErrorBinding is the
 * concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.MainViewModel;

abstract public class RestoreErrorBindingBase extends ViewDataBinding {
	/** The name the dialog uses for retryButton. */
	public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreExtractErrorButton;
	public android.content.Context context;
	public final CustomButton retryButton;
	public MainViewModel viewModel;
	public final CustomTextView titleText;
	public final CustomTextView messageText;

	public RestoreErrorBindingBase(Object bindingComponent, View view, CustomButton retryButton, CustomTextView titleText, CustomTextView messageText) {
		// Two observed slots: the subclass registers the title LiveData in slot 0 and the error
		// message in slot 1.
		super(bindingComponent, view, 2);
		this.retryButton = retryButton;
		this.restoreExtractErrorButton = this.retryButton;
		this.titleText = titleText;
		this.messageText = messageText;
	}

	public abstract void setViewModel(MainViewModel arg);
}
