/*
 * Concrete binding for a screen that includes the part_loading_screen layout and shows or hides it
 * from the InitialViewModel's errorState LiveData. executeBindings reads that LiveData, registers
 * it for observation and sets the included root's visibility. Each later LiveData change comes
 * back through onFieldChange, sets a dirty bit and leads to a new pass. The lifecycle owner,
 * invalidation, pending-state check and execution are all forwarded to the included binding so the
 * two stay in step.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanretix.android.datatransfer.R;

import app.viewmodel.InitialViewModel;

public final class LoadingScreenBindingImpl extends ContentBinding {

    /**
     * Bits: 1 means the errorState LiveData changed, 2 the included binding changed, 4 the view
     * model was replaced and 8 a full invalidation. Bits 16 and 32 are set only within
     * executeBindings.
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the errorState LiveData registered in executeBindings; local field 1 is
        // the included layout binding.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelErrorState((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return this.onChangeIncludedLayout((LoadingScreenBinding2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelErrorState(androidx.lifecycle.LiveData object, int fieldId) {
        boolean ret = true;
        // Only fieldId 0 counts as a change; any other property id returns false and leaves the
        // flags alone.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return ret;
        }
        ret = false;
        return ret;
    }

    private boolean onChangeIncludedLayout(LoadingScreenBinding2 object, int fieldId) {
        boolean ret = true;
        if(fieldId == 0) {
            synchronized(this) {
                // Bit 2 is outside the 0xd mask, so an included-layout change alone does not
                // recompute visibility.
                this.dirtyFlags |= 2L;
            }
            return ret;
        }
        ret = false;
        return ret;
    }

    @Override
    public final void setViewModel(InitialViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding needs the same owner so it observes its own LiveData with this
        // screen's lifecycle.
        this.includedLayout.setLifecycleOwner(owner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }
        // Invalidating the included binding too makes its views rebind along with this one.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding.
        return this.includedLayout.hasPendingBindings();
    }

    public LoadingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root ConstraintLayout and slot 1 the included
        // part_loading_screen binding, created as includedLayouts describes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, LoadingScreenBindingImpl.includedLayouts, null));
    }
    private LoadingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoadingScreenBinding2) bindings[1], (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1L;
        if(this.includedLayout != null) {
            // Makes the included binding route its rebind requests through this one.
            this.includedLayout.mContainingBinding = this;
        }
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this){
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InitialViewModel viewModel = this.viewModel;
        Boolean errorState = null;
        int errorStateBinding = 0;
        // 0xd = 1 | 4 | 8: visibility is recomputed when the LiveData changed, the view model was
        // replaced or everything was invalidated.
        if ((localDirtyFlags & 0xdL) != 0L) {
            LiveData observedResponse = null;
            if (viewModel != null) {
                observedResponse = viewModel.errorState;
            }
            // Registering a null LiveData, as happens when the view model is null, drops any
            // earlier observation in slot 0.
            updateLiveDataRegistration(0, observedResponse);
            errorState = observedResponse != null ? (Boolean) observedResponse.getValue() : null;
            // safeUnbox turns null into false, so a missing value hides the included layout; e.g.
            // TRUE gives 0 (visible), while FALSE or null gives 8 (gone).
            boolean errorBool = ViewDataBinding.safeUnbox(errorState);
            if ((localDirtyFlags & 0xdL) != 0L) {
                localDirtyFlags |= errorBool ? 32L : 16L;
            }
            errorStateBinding = (errorBool ? 0 : 8);
        }
        if ((localDirtyFlags & 0xdL) != 0L) {
            this.includedLayout.mRoot.setVisibility(errorStateBinding);
        }
        // Runs on every pass so the included layout applies its own pending changes after this
        // one.
        this.includedLayout.executePendingBindings();
    }

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        // Index 0 (the root) contains one include, which is placed in bindings slot 1 and inflated
        // from part_loading_screen.
        LoadingScreenBindingImpl.includedLayouts.setIncludes(0, new String[] {"part_loading_screen"}, new int[] {1}, new int[] {R.layout.part_loading_screen});
    }

}
