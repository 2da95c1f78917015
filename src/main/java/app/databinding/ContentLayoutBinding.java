/*
 * Binds four LiveData values of a DetailViewModel (enabled, title, visible, checked) into an
 * included toolbar binding, using a dirty-bit word so only changed values are pushed. Change
 * callbacks and setters set bits under a lock and request a rebind. executeBindings then snapshots
 * and clears the word, re-reads each LiveData whose mask matches, and forwards the values to the
 * toolbar. The bits are 1 enabled, 2 title, 4 visible, 8 checked, 16 toolbar, 32 view model and 64
 * full invalidation; invalidation, the lifecycle owner and pending-work checks are also passed
 * down to the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel.DetailViewModel;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class ContentLayoutBinding extends TutorialBinding {
    public static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 64 before
     * any binding pass runs.
     */
    public long dirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(3);
        // The toolbar layout is included in view 1 and kept at binding index 2
        layouts.setIncludes(1, new String[]{"part_toolbar"}, new int[]{2}, new int[]{R.layout.part_toolbar});
        includes = layouts;
    }

    public ContentLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a three-slot array sized to match the IncludedLayouts table, and the
        // private constructor casts each slot by its position.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, null));
    }

    private ContentLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaxWidthLayout) bindings[1], (ConstraintLayout) bindings[0], (ToolbarBinding) bindings[2]);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            // Linking the child routes its rebind requests through this binding instead of letting
            // it schedule them separately.
            toolbar.mContainingBinding = this;
        }
        // Stores this object under R.id.dataBinding on the root view so that
        // DataBindingUtil.getBinding can find it.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        LiveData<Boolean> visibleLiveData;
        LiveData<String> titleLiveData;
        LiveData<Boolean> enabledLiveData;
        LiveData<Boolean> checkedLiveData;
        synchronized (this) {
            // The word is read and cleared under the lock, so a change that arrives during this
            // pass sets bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean checked = null;
        DetailViewModel detailViewModel = this.viewModel;
        String title = null;
        Boolean enabled = null;
        Boolean visible = null;
        // 111 is 64|32|8|4|2|1, so any LiveData change, a new view model or a full invalidation
        // enters this block. A toolbar-only change (16) skips straight to executePendingBindings.
        if ((111 & flags) != 0) {
            // Each mask is 96 plus one LiveData bit. For example, when title emits, its handler
            // sets 2 and flags is 2; only 98 & 2 is non-zero, so title alone is re-read and only
            // setTitle runs below.
            if ((97 & flags) != 0) {
                if (detailViewModel != null) {
                    enabledLiveData = detailViewModel.enabled;
                } else {
                    enabledLiveData = null;
                }
                // Registering under id 0 ties this LiveData to id 0 in onFieldChange. Passing null
                // when there is no view model drops any earlier registration.
                this.updateLiveDataRegistration(0, enabledLiveData);
                if (enabledLiveData != null) {
                    enabled = enabledLiveData.getValue();
                }
            } else {
                enabled = null;
            }
            if ((98 & flags) != 0) {
                if (detailViewModel != null) {
                    titleLiveData = detailViewModel.title;
                } else {
                    titleLiveData = null;
                }
                this.updateLiveDataRegistration(1, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                }
            }
            if ((100 & flags) != 0) {
                if (detailViewModel != null) {
                    visibleLiveData = detailViewModel.visible;
                } else {
                    visibleLiveData = null;
                }
                this.updateLiveDataRegistration(2, visibleLiveData);
                if (visibleLiveData != null) {
                    visible = visibleLiveData.getValue();
                }
            } else {
                visible = null;
            }
            if ((flags & 104) != 0) {
                if (detailViewModel != null) {
                    checkedLiveData = detailViewModel.checked;
                } else {
                    checkedLiveData = null;
                }
                this.updateLiveDataRegistration(3, checkedLiveData);
                if (checkedLiveData != null) {
                    checked = checkedLiveData.getValue();
                }
            }
        } else {
            checked = null;
            title = null;
        }
        // Each value is pushed only under the same mask it was read under, so a field that did not
        // change is never overwritten with its null default.
        if ((flags & 100) != 0) {
            this.toolbarBinding.setBackButtonVisible(visible);
        }
        if ((flags & 97) != 0) {
            this.toolbarBinding.setVisibleA(enabled);
        }
        if ((flags & 104) != 0) {
            this.toolbarBinding.setVisibleB(checked);
        }
        if ((flags & 98) != 0) {
            this.toolbarBinding.setTitle(title);
        }
        if ((flags & 64) != 0) {
            // The toolbar (title, back button) is shown on this screen: ToolbarBinding2 hides it
            // while its visibleD is unset.
            this.toolbarBinding.setVisibleD(true);
        }
        // Runs on every pass, so toolbar changes flagged by bit 16 still reach the toolbar views.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 match the updateLiveDataRegistration ids, and each handler sets the single
        // bit that its masks test.
        if (localFieldId == 0) {
            return onChangeViewModelEnabled((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelTitle((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewModelVisible((LiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeViewModelChecked((LiveData) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
    }

    private boolean onChangeToolbarBinding(ToolbarBinding toolbarBinding, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelChecked(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the toolbar has some, because this binding's pass
        // drives the toolbar's pass.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the value: 64 is in every mask, so it already implies every
            // other bit.
            this.dirtyFlags = 64;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
        synchronized (this) {
            // Bit 32 is in every LiveData mask, so the next pass re-reads and re-registers all
            // four values from the new model. If the model is null, the registrations are dropped
            // and nulls are pushed to the toolbar.
            this.dirtyFlags |= 32;
        }
        this.notifyPropertyChanged(35);
        this.requestRebind();
    }
}
