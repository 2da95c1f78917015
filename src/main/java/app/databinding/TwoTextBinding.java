/*
 * Abstract binding for a title and subtitle pair of text views bound to a LibraryInfo through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import license.LibraryInfo;

abstract public class TwoTextBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	public final CustomTextView subtitleText;
	public LibraryInfo viewModel;
	public final CustomTextView titleText;

	static {
		DEFAULT_VALUE = 0;
	}

	public TwoTextBinding(Object bindingComponent, View view, CustomTextView titleText, CustomTextView subtitleText) {
		// Reserves no observed local field slots, so no LiveData or child binding is tracked by
		// slot.
		super(bindingComponent, view, 0);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public abstract void setViewModel(LibraryInfo arg);
}
