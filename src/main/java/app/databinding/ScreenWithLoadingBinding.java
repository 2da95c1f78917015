/*
 * Concrete binding for a settings screen that includes a toolbar and a loading screen and feeds
 * them from five LiveData values on SettingsViewModel. onFieldChange and setViewModel set bits in
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits, reads again only
 * the LiveData whose masks are set, and passes the values to the toolbar setters or to the loading
 * screen's visibility. Full invalidation, the lifecycle owner and pending-binding checks are
 * forwarded to both included bindings.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.SettingsViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class ScreenWithLoadingBinding extends MaxWidthBinding {

    /**
     * There are four slots: slot 0 includes part_loading_screen into slot 3, and slot 1 includes
     * part_toolbar into slot 2; no views are looked up by id.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    static {
        INCLUDES.setIncludes(0, new String[] {"part_loading_screen"}, new int[] {3}, new int[] {R.layout.part_loading_screen});
        INCLUDES.setIncludes(1, new String[] {"part_toolbar"}, new int[] {2}, new int[] {R.layout.part_toolbar});
    }

    /**
     * Bits 0x1, 0x4, 0x8, 0x10 and 0x20 stand for the network, login message, notice, error and
     * inquiry LiveData; 0x2 and 0x40 stand for the included bindings, 0x80 for the view model and
     * 0x100 for full invalidation.
     */
    public long dirtyFlags = -1L;

    public ScreenWithLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    private ScreenWithLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaxWidthLayout) bindings[1], (LoadingScreenBinding2) bindings[3], (ToolbarBinding) bindings[2]);
        rootLayout.setTag(null);
        // Linking each include through mContainingBinding routes its rebind requests to this
        // binding.
        ViewDataBinding loadingScreen = this.loadingScreen;
        if (loadingScreen != null) {
            loadingScreen.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        // The first pass binds every value and sets the toolbar's visibleD once.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending include also counts; the includes are checked after this binding's own bits
        // and outside the lock.
        if(this.toolbar.hasPendingBindings()) {
            return true;
        }
        if(this.loadingScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the bit that every mask in executeBindings contains.
            dirtyFlags = 256L;
        }
        this.toolbar.invalidateAll();
        this.loadingScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2, 3, 4 and 5 match the updateLiveDataRegistration slots, while 1 and 6 stand for
        // the included loading screen and toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkAvailable((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeLoadingScreen((LoadingScreenBinding2) object, fieldId);
            case 2 :
                return onChangeLoginMessage((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeNoticeVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeErrorVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeInquirySent((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNetworkAvailable(androidx.lifecycle.LiveData viewModelNetworkAvailable, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which asks the base class to rebind; other
        // field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingScreen(LoadingScreenBinding2 loadingScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // The include bits 0x2 and 0x40 appear in no mask below, so changes in the
                // includes lead only to a pass that flushes them.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoginMessage(androidx.lifecycle.LiveData viewModelLoginMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoticeVisible(androidx.lifecycle.LiveData viewModelNoticeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorVisible(androidx.lifecycle.LiveData viewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInquirySent(androidx.lifecycle.LiveData viewModelInquirySent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is in every value mask, so a new view model makes all five LiveData be read
            // again, and each observation is registered again or dropped.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so their LiveData updates follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.loadingScreen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step keeps any change that arrives mid-pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel viewModel = this.viewModel;
        Boolean viewModelNetworkAvailableValue;
        String viewModelLoginMessageValue;
        int viewModelInquirySentViewVISIBLEViewGONE;
        Boolean viewModelErrorVisibleValue;
        Boolean viewModelNoticeVisibleValue;

        // 0x1bd joins the five value masks. Each mask is 0x180 plus one LiveData bit, so a value
        // is read again when its LiveData changed, when the view model changed, or when everything
        // was invalidated.
        if ((dirtyFlags & 0x1bdL) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                // A null view model yields a null LiveData, which drops the observation in this
                // slot and leaves the value null.
                LiveData viewModelNetworkAvailable = viewModel != null ? viewModel.networkAvailable : null;
                updateLiveDataRegistration(0, viewModelNetworkAvailable);
                viewModelNetworkAvailableValue = viewModelNetworkAvailable != null ? (Boolean) viewModelNetworkAvailable.getValue() : null;
            } else {
                viewModelNetworkAvailableValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                LiveData viewModelLoginMessage = viewModel != null ? viewModel.loginMessage : null;
                updateLiveDataRegistration(2, viewModelLoginMessage);
                viewModelLoginMessageValue = viewModelLoginMessage != null ? (String) viewModelLoginMessage.getValue() : null;
            } else {
                viewModelLoginMessageValue = null;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                LiveData viewModelNoticeVisible = viewModel != null ? viewModel.noticeVisible : null;
                updateLiveDataRegistration(3, viewModelNoticeVisible);
                viewModelNoticeVisibleValue = viewModelNoticeVisible != null ? (Boolean) viewModelNoticeVisible.getValue() : null;
            } else {
                viewModelNoticeVisibleValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                LiveData viewModelErrorVisible = viewModel != null ? viewModel.errorVisible : null;
                updateLiveDataRegistration(4, viewModelErrorVisible);
                viewModelErrorVisibleValue = viewModelErrorVisible != null ? (Boolean) viewModelErrorVisible.getValue() : null;
            } else {
                viewModelErrorVisibleValue = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                LiveData viewModelInquirySent = viewModel != null ? viewModel.inquirySent : null;
                updateLiveDataRegistration(5, viewModelInquirySent);
                // safeUnbox makes a null value false, so the loading screen stays GONE until
                // inquirySent holds true.
                boolean viewModelInquirySentValueUnboxed = ViewDataBinding.safeUnbox(viewModelInquirySent != null ? (Boolean) viewModelInquirySent.getValue() : null);
                dirtyFlags |= viewModelInquirySentValueUnboxed ? 0x400L : 0x200L;
                viewModelInquirySentViewVISIBLEViewGONE = viewModelInquirySentValueUnboxed ? View.VISIBLE : View.GONE;
            } else {
                viewModelInquirySentViewVISIBLEViewGONE = 0;
            }
        } else {
            viewModelErrorVisibleValue = null;
            viewModelNetworkAvailableValue = null;
            viewModelLoginMessageValue = null;
            viewModelInquirySentViewVISIBLEViewGONE = 0;
            viewModelNoticeVisibleValue = null;
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            // Only the visibility of the included loading screen's root is driven here; its own
            // bindings are flushed at the end.
            this.loadingScreen.mRoot.setVisibility(viewModelInquirySentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            // The toolbar setters receive the Boolean as read, so a null value passes through
            // unchanged to the toolbar binding.
            this.toolbar.setBackButtonVisible(viewModelNoticeVisibleValue);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            this.toolbar.setVisibleA(viewModelNetworkAvailableValue);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            this.toolbar.setVisibleB(viewModelErrorVisibleValue);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            // loginMessage becomes the toolbar title, and the title is null when the LiveData or
            // the view model is missing.
            this.toolbar.setTitle(viewModelLoginMessageValue);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // The toolbar (title, back button) is shown on this screen: ToolbarBinding2 hides it
            // while its visibleD is unset.
            this.toolbar.setVisibleD(true);
        }
        // Flushing both includes applies the values set above within this same pass.
        this.toolbar.executePendingBindings();
        this.loadingScreen.executePendingBindings();
    }
}
