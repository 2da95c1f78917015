/*
 * Concrete binding for the restore extract error layout, fed by two LiveData of a MainViewModel.
 * The title LiveData goes into messageText. The error message is formatted through a string
 * resource into titleText, which is hidden when the message is null or empty. Dirty bits: 0x1 the
 * title changed, 0x2 the error message changed, 0x4 a new view model, 0x8 invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.MainViewModel;

import adapters.BindingAdapters;

public final class RestoreErrorBinding extends RestoreErrorBindingBase {

	public static final SparseIntArray VIEW_IDS;

	public long dirtyFlags = -1;

	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.restore_extract_error_title, 3);
		VIEW_IDS.put(R.id.restore_extract_error_button, 4);
	}

	public RestoreErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
	}

	private RestoreErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Index 4 is the error button, kept as retryButton; index 2 feeds titleText and index 1
		// messageText; the title view at index 3 is not kept.
		super(bindingComponent, view, (CustomButton) bindings[4], (CustomTextView) bindings[2], (CustomTextView) bindings[1]);
		((RelativeLayout) bindings[0]).setTag(null);
		this.titleText.setTag(null);
		this.messageText.setTag(null);
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String stringMessageTextErrorMessage = null;
		int messageTextVISIBLEMESSAGETEXTGONE = 0;
		MainViewModel viewModel = this.viewModel;
		String titleTextTitle = null;
		// 0xf covers every stored bit, so any pending change enters this block.
		if ((dirtyFlags & 0xfL) != 0) {
			// 0xd is 0x1|0x4|0x8, so the title is read again after a title change, a new view
			// model or invalidateAll.
			if ((dirtyFlags & 0xdL) != 0) {
				LiveData viewModelTitle = viewModel != null ? viewModel.title : null;
				// registering null releases the previous observer
				this.updateLiveDataRegistration(0, viewModelTitle);

				if (viewModelTitle != null) {
					titleTextTitle = (String) viewModelTitle.getValue();
				}
			}
			// 0xe is 0x2|0x4|0x8. Example: errorMessage becomes "timeout", so the snapshot is 0x2.
			// Its length, 7, is above 0, so titleText turns VISIBLE with the formatted text, and
			// since 0x2 & 0xd is 0, messageText keeps its text.
			if ((dirtyFlags & 0xeL) != 0) {
				LiveData viewModelErrorMessage = viewModel != null ? viewModel.errorMessage : null;
				this.updateLiveDataRegistration(1, viewModelErrorMessage);

				String messageTextErrorMessage = null;
				if (viewModelErrorMessage != null) {
					messageTextErrorMessage = (String) viewModelErrorMessage.getValue();
				}

				int messageTextErrorMessageJavaLangStringLength = messageTextErrorMessage != null ? messageTextErrorMessage.length() : 0;

				// The string is formatted even when the message is null, so titleText still gets
				// text while it is hidden.
				stringMessageTextErrorMessage = this.titleText.getResources().getString(R.string.restore_extract_error_dialog_message, messageTextErrorMessage);

				boolean messageTextErrorMessageJavaLangStringLengthGreaterThanJavaLangStringLengthInt0 = messageTextErrorMessageJavaLangStringLength > 0;

				if ((dirtyFlags & 0xeL) != 0) {
					if (messageTextErrorMessageJavaLangStringLengthGreaterThanJavaLangStringLengthInt0) {
						// These bits change only the local snapshot.
						dirtyFlags |= 0x20L;
					} else {
						dirtyFlags |= 0x10L;
					}
				}

				messageTextVISIBLEMESSAGETEXTGONE = messageTextErrorMessageJavaLangStringLengthGreaterThanJavaLangStringLengthInt0 ? View.VISIBLE : View.GONE;
			}
		}
		if ((dirtyFlags & 0xeL) != 0) {
			BindingAdapters.setText(this.titleText, stringMessageTextErrorMessage);
			this.titleText.setVisibility(messageTextVISIBLEMESSAGETEXTGONE);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			BindingAdapters.setText(this.messageText, titleTextTitle);
		}
	}

	@Override
	public final void setViewModel(MainViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(35);
		requestRebind();
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		// With no included bindings, only this binding's own flags count.
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Replaces the pending bits with 0x8, which both masks include, so the next pass
			// refreshes both texts.
			this.dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModelTitle((androidx.lifecycle.LiveData) object, fieldId);
			case 1:
				return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData ViewModelTitle, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData ViewModelErrorMessage, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
}
