/*
 * Binds a dialog showing extraction progress. Its title text is fed by the view model's
 * progressText LiveData, and the included binding held as includedFooter gets the value of
 * bytesProgress. Bit 0x2 marks a progressText change, 0x4 a bytesProgress change, 0x10 a new view
 * model and 0x20 a full invalidate. Bits 0x1 and 0x8 come from the included bindings.
 * executeBindings rereads only the LiveData whose bits are set, updates the title and the footer
 * progress, then runs both includes' bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.text.TextBindingAdapter;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class RestoreExtractingBinding extends DialogBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        // Nine slots: the layout in slot 1 includes the seek-bar layout as slot 4, the one in slot
        // 3 includes the suspend-button layout as slot 5, and the id table fills slots 6 to 8.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{ "part_seek_bar" }, new int[]{ 4 }, new int[]{ R.layout.part_seek_bar });
        INCLUDES.setIncludes(3, new String[]{ "part_suspend_button" }, new int[]{ 5 }, new int[]{ R.layout.part_suspend_button });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.restore_extracting_scroll_view, 6);
        VIEW_IDS.put(R.id.restore_extracting_header, 7);
        VIEW_IDS.put(R.id.restore_extracting_message, 8);
    }

    public RestoreExtractingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private RestoreExtractingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomTextView) bindings[2], (MaxWidthBindingBase) bindings[5], (RelativeLayout) bindings[3], (ConstraintLayout) bindings[1], (ImageView) bindings[7], (SeekBarPairBinding) bindings[4]);
        // Views bound only by id are type-checked but not kept
        CustomTextView messageText = (CustomTextView) bindings[8];
        ScrollView scrollView = (ScrollView) bindings[6];
        titleText.setTag(null);
        // Links each include to this binding as its container, so its rebind requests are
        // forwarded here.
        if (includedHeader != null) {
            includedHeader.mContainingBinding = this;
        }
        dialogLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        contentLayout.setTag(null);
        if (includedFooter != null) {
            includedFooter.mContainingBinding = this;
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
        MainViewModel viewModel = this.viewModel;
        Integer bytesProgress = null;
        String progressPrefix = null;
        // 0x36 is 0x20|0x10|0x4|0x2, any change that needs a LiveData reread; include bits 0x1 and
        // 0x8 skip it.
        if ((dirtyFlags & 0x36L) != 0L) {
            // 0x32 is a full invalidate, a new view model or a progressText change.
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData progressPrefixData;
                if (viewModel != null) {
                    progressPrefixData = viewModel.progressText;
                } else {
                    progressPrefixData = null;
                }
                // Observes progressText under local id 1, which onFieldChange turns into bit 0x2.
                updateLiveDataRegistration(1, progressPrefixData);
                if (progressPrefixData != null) {
                    progressPrefix = (String) progressPrefixData.getValue();
                } else {
                    progressPrefix = null;
                }
            } else {
                progressPrefix = null;
            }
            // 0x34 is a full invalidate, a new view model or a bytesProgress change.
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData bytesProgressData;
                if (viewModel != null) {
                    bytesProgressData = viewModel.bytesProgress;
                } else {
                    bytesProgressData = null;
                }
                // Observes bytesProgress under local id 2, which onFieldChange turns into bit 0x4.
                updateLiveDataRegistration(2, bytesProgressData);
                if (bytesProgressData != null) {
                    bytesProgress = (Integer) bytesProgressData.getValue();
                }
            }
        } else {
            bytesProgress = null;
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // Set only under the same mask that read progressPrefix, so its null default never
            // overwrites the title.
            TextBindingAdapter.setText(this.titleText, progressPrefix);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The boxed value is passed as is, so a missing view model or unset value reaches
            // setProgress as null.
            this.includedFooter.setProgress(bytesProgress);
        }
        // Both includes run their pending bindings on every pass, even when only their own bits
        // were set.
        this.includedFooter.executeBindingsInternal();
        this.includedHeader.executeBindingsInternal();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 3: {
                // Include bits 0x8 and 0x1 lie outside every mask that executeBindings tests, so
                // they only schedule a pass that reruns the includes.
                SeekBarPairBinding seekBarBinding = (SeekBarPairBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                LiveData bytesProgressData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                LiveData progressPrefixData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                MaxWidthBindingBase suspendButtonBinding = (MaxWidthBindingBase) object;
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
        // Also reports pending work when either include has unbound changes of its own.
        boolean hasPendingBindings = this.includedFooter.hasPendingBindings() || this.includedHeader.hasPendingBindings();
        return hasPendingBindings;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x20, which lies in both masks, so both LiveData are reread
            // and the title and progress are set.
            this.dirtyFlags = 32L;
        }
        this.includedFooter.invalidateAll();
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedFooter.setLifecycleOwner(lifecycleOwner);
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 lies in both masks, so a new view model moves both registrations to its
            // LiveData.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
