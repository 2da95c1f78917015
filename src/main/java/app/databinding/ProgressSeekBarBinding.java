/*
 * Mirrors one nullable Integer onto two seek bars. setProgress stores the value, sets bit 1 and
 * requests a rebind. executeBindings unboxes the value and writes it to both bars, skipping a bar
 * that already shows it. Nothing is observed, so every update comes from setProgress or
 * invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;

public final class ProgressSeekBarBinding extends SeekBarPairBinding {

    // variables
    public long dirtyFlags;

    public ProgressSeekBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots with no includes and no id map; slots 2 and 1 go to the superclass in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProgressSeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SeekBar) bindings[2], (SeekBar) bindings[1]);
        this.dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressSeekBar.setTag(null);
        this.secondProgressSeekBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long __dirtyFlags;

        synchronized(this) {
            __dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer mProgress = this.mProgress;
        int progressValue = 0;

        // Bit 1 is setProgress and bit 2 a full invalidation, and mask 3 covers both; safeUnbox
        // turns null into 0, so setProgress(null) moves both bars to 0.
        if ((__dirtyFlags & 3L) != 0L) {
            progressValue = ViewDataBinding.safeUnbox(mProgress);
        }

        if ((__dirtyFlags & 3L) != 0) {
            ProgressBar firstBar = this.progressSeekBar;
            // Comparing first skips the setProgress call when the bar already holds the value; for
            // example 40 to 40 makes no call.
            if (progressValue != firstBar.getProgress()) {
                firstBar.setProgress(progressValue);
            }
            ProgressBar secondBar = this.secondProgressSeekBar;
            if (progressValue != secondBar.getProgress()) {
                secondBar.setProgress(progressValue);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 2 lies inside mask 3, so the next pass rewrites both bars even without a setProgress
            // call.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final void setProgress(@Nullable Integer Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
}
