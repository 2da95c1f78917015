/*
 * Binds a completed-data row. mapBindings collects six view slots, and the constructor hands three
 * of them to ItemProgressBinding. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings then takes and clears mDirtyFlags under the lock and updates only the
 * views whose bits are set: status text and color from the completed flag and label, the icon, and
 * the title. invalidateAll sets 0x10, which every mask in executeBindings includes, so a full
 * refresh touches every bound view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class CompletedDataItemBinding extends ItemProgressBinding {

    public CompletedDataItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // sViewsWithIds fills slots 4 and 5 by view id; the constructor below reads slots 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private CompletedDataItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (CustomTextView) bindings[3],
                (ImageView) bindings[1],
                (CustomTextView) bindings[2]);
        // Clears the tags mapBindings read, then stores this binding on the root under
        // R.id.dataBinding so it can be found from the view.
        this.completedDataStatus.setTag(null);
        this.labelView.setTag(null);
        this.completedDataTitle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit for the next pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        Boolean completed = mCompleted;
        String label = mLabel;

        Drawable icon = mIcon;
        int color = 0;
        boolean completedUnboxed = false;
        String statusTextLocalValue = null;


        // Bit 0x2 (checked), 0x4 (subtitle) or 0x10 (all) means the completed value is needed. For
        // example, after setChecked alone flags is 0x2, which passes both 0x16 and 0x12.
        if ((flags & 0x16L) != 0) {

            // safeUnbox turns a null Boolean into false, so a null completed value shows as not
            // completed.
            completedUnboxed = ViewDataBinding.safeUnbox(completed);
            if ((flags & 0x16L) != 0) {
                flags |= completedUnboxed ? 0x40L : 0x20L;
            }

            if ((flags & 0x12L) != 0) {
                flags |= completedUnboxed ? 0x100L : 0x80L;
            }

            if ((flags & 0x12L) != 0) {
                // Completed rows get R.color.text_alert and the rest get R.color.text. The color
                // is only recomputed when 0x2 or 0x10 is set, since the label does not affect it.
                color = ViewDataBinding.getColorFromResource(this.completedDataStatus, completedUnboxed ? R.color.text_alert : R.color.text);
            }

        }

        if ((flags & 0x16L) != 0) {
            // When completed, the status shows the R.string.completed resource in place of the
            // label; otherwise it shows the label, which may be null.
            statusTextLocalValue = completedUnboxed? this.completedDataStatus.getResources().getString(R.string.completed) : label;
        }

        if ((flags & 0x16L) != 0) {
            BindingAdapters.setText(this.completedDataStatus, statusTextLocalValue);
        }

        // Uses the color only under the same 0x12 mask that computed it, so the default 0 is never
        // applied.
        if ((flags & 0x12L) != 0) {
            this.completedDataStatus.setTextColor(color);
        }

        // An icon change (0x8) or a full refresh redraws the image; a null icon clears it.
        if ((flags & 0x18L) != 0) {
            this.labelView.setImageDrawable(icon);
        }

        // A title change (0x1) or a full refresh sets the title text.
        if ((flags & 0x11L) != 0) {
            BindingAdapters.setText(this.completedDataTitle, title);

        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change callback can mark this binding dirty.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x10 alone passes every update mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Maps view ids that carry no binding expression to slots 4 and 5, so mapBindings still finds
     * them.
     */
    public static final SparseIntArray sViewsWithIds;

    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.completed_data_content, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    @Override
    public final void setSubtitle(String Label) {
        // Marks 0x4, which feeds only the status text and not its color.
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setChecked(Boolean Completed) {
        // Marks 0x2, which recomputes both the status text and its color.
        this.mCompleted = Completed;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setIcon(Drawable Icon){
        this.mIcon = Icon;
        synchronized (this){
            mDirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1;
}
