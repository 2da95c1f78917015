/*
 * Shows or hides an included loading-screen layout according to the view model's isLoading
 * LiveData. Setting the view model sets bit 4, a change in isLoading reported through
 * onFieldChange sets bit 1, and invalidateAll sets bit 8. When any of these is set,
 * executeBindings rereads the value, makes the include's root visible while loading and gone
 * otherwise, and then always runs the include's own bindings. Bit 2 marks a change in the included
 * binding and only causes a pass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel.InitialViewModel;
import com.lanretix.android.datatransfer.R;

public final class LoadingScreenBinding extends ConstraintBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public long dirtyFlags = -1L;

    static {
        // Two slots: the root layout in slot 0 includes the loading-screen layout as slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[]{ "part_loading_screen" }, new int[]{ 1 }, new int[]{ R.layout.part_loading_screen });
    }

    public LoadingScreenBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, because both bound views are found by their layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, null));
    }

    private LoadingScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (LoadingScreenBinding2) bindings[1]);
        rootLayout.setTag(null);
        // Links the include to this binding as its container, so its rebind requests are forwarded
        // here.
        if (loadingScreen != null) {
            loadingScreen.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InitialViewModel viewModel = this.viewModel;
        int visibility = 0;
        // 0xd is 8|4|1: a full invalidate, a new view model or a change in isLoading.
        long changed = dirtyFlags & 0xdL;
        if (changed != 0L) {
            LiveData loadingData;
            if (viewModel != null) {
                loadingData = viewModel.isLoading;
            } else {
                loadingData = null;
            }
            // Observes isLoading under local id 0, so its changes return through onFieldChange
            // case 0 as bit 1.
            updateLiveDataRegistration(0, loadingData);
            // A null value or a missing view model unboxes to false, which hides the loading
            // screen.
            boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            if (changed != 0L) {
                dirtyFlags |= loading ? 32L : 16L;
            }
            // Example: isLoading true leaves visibility at 0 (View.VISIBLE); false or null sets 8
            // (View.GONE).
            if (!loading) {
                visibility = 8;
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.loadingScreen.mRoot.setVisibility(visibility);
        }
        // Runs the include's pending bindings on every pass, including passes caused only by bit
        // 2.
        this.loadingScreen.executeBindingsInternal();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            // Bit 2 lies outside the 0xd mask, so it only schedules a pass that reruns the
            // include.
            case 1: {
                LoadingScreenBinding2 loadingScreenBinding = (LoadingScreenBinding2) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                LiveData loadingData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        boolean hasPendingBindings = this.loadingScreen.hasPendingBindings();
        return hasPendingBindings;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 8, which lies inside the 0xd mask, so the next pass rereads
            // isLoading.
            this.dirtyFlags = 8L;
        }
        // The include is invalidated too, so its own bindings rerun in full.
        this.loadingScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingScreen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(InitialViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies inside the 0xd mask, so a new view model moves the registration to its
            // isLoading LiveData.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
