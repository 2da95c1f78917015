/*
 * Concrete binding for the login error layout. It shows the view model's loginErrorMessage in
 * titleText and shows or hides the included loading screen from isLoading. Dirty bits record what
 * changed: 0x1 the loading screen binding, 0x2 isLoading, 0x4 loginErrorMessage, 0x8 a new view
 * model and 0x10 invalidateAll. onFieldChange sets the matching bit, and executeBindings refreshes
 * only the views whose masks meet the snapshot.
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

public final class LoginErrorBinding extends LoginErrorBindingBase {

	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);

	public static final SparseIntArray VIEW_IDS;

	public long dirtyFlags = -1;

	static {
		INCLUDES.setIncludes(0, new String[]{"part_loading_screen"}, new int[]{2}, new int[]{R.layout.part_loading_screen});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.login_error_relogin_title, 3);
		VIEW_IDS.put(R.id.login_error_relogin_button, 4);
		VIEW_IDS.put(R.id.login_error_relogin_cancel_button, 5);
	}

	public LoginErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
	}

	private LoginErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Index 1 feeds titleText, index 2 is the included loading screen, and 4 and 5 are the
		// relogin and cancel buttons; the relogin title at index 3 is not kept.
		super(bindingComponent, view, (LoadingScreenBinding2) bindings[2], (CustomButton) bindings[4], (CustomButton) bindings[5], (CustomTextView) bindings[1]);
		if (this.loadingScreen != null) {
			this.loadingScreen.mContainingBinding = this;
		}
		this.titleText.setTag(null);
		((RelativeLayout) bindings[0]).setTag(null);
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
		String titleTextLoginErrorMessage = null;
		int loadingScreenVisibility = 0;
		MainViewModel viewModel = this.viewModel;
		// 0x1e is 0x2|0x4|0x8|0x10, so nothing is read when only the loading screen bit 0x1 is
		// set.
		if ((dirtyFlags & 0x1eL) != 0) {
			// 0x1a is 0x2|0x8|0x10. Example: isLoading turns true, so the snapshot is 0x2. This
			// block makes the loading screen VISIBLE, while 0x2 & 0x1c is 0, so the title is left
			// alone.
			if ((dirtyFlags & 0x1aL) != 0) {
				LiveData viewModelIsLoading = viewModel != null ? viewModel.isLoading : null;
				// registering null releases the previous observer
				this.updateLiveDataRegistration(1, viewModelIsLoading);

				// safeUnbox turns a null value, a null LiveData or a missing view model into
				// false, which hides the loading screen.
				boolean viewModelIsLoadingUnboxed = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);

				if ((dirtyFlags & 0x1aL) != 0) {
					// These bits change only the local snapshot, never the field.
					if (viewModelIsLoadingUnboxed) {
						dirtyFlags |= 0x40L;
					} else {
						dirtyFlags |= 0x20L;
					}
				}

				loadingScreenVisibility = viewModelIsLoadingUnboxed ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x1cL) != 0) {
				LiveData viewModelLoginErrorMessage = viewModel != null ? viewModel.loginErrorMessage : null;
				// Slot 2 matches case 2 in onFieldChange, so later message changes set 0x4.
				this.updateLiveDataRegistration(2, viewModelLoginErrorMessage);

				if (viewModelLoginErrorMessage != null) {
					titleTextLoginErrorMessage = (String) viewModelLoginErrorMessage.getValue();
				}
			}
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			this.loadingScreen.mRoot.setVisibility(loadingScreenVisibility);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			BindingAdapters.setText(this.titleText, titleTextLoginErrorMessage);
		}
		// Runs on every pass, so the included screen flushes its own pending work even when this
		// binding had nothing to update.
		this.loadingScreen.executePendingBindings();
	}

	@Override
	public final void setViewModel(MainViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// 0x8 is in both masks, so a new view model refreshes the loading state and the
			// message together.
			this.dirtyFlags |= 0x8L;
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
		if (this.loadingScreen.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigns instead of ORing, so the pending bits become just 0x10, which both masks
			// include.
			this.dirtyFlags = 0x10L;
		}
		this.loadingScreen.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Gives the included loading screen the same lifecycle owner, so its LiveData observation
		// follows the same lifecycle.
		this.loadingScreen.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeLoadingScreen((LoadingScreenBinding2) object, fieldId);
			case 1:
				return onChangeViewModelIsLoading((androidx.lifecycle.LiveData) object, fieldId);
			case 2:
				return onChangeViewModelLoginErrorMessage((androidx.lifecycle.LiveData) object, fieldId);
		}
		return false;
	}
	private boolean onChangeLoadingScreen(LoadingScreenBinding2 LoadingScreen, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData ViewModelIsLoading, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLoginErrorMessage(androidx.lifecycle.LiveData ViewModelLoginErrorMessage, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
}
