/*
 * Binds a settings version section, showing in the title view the app version string that a
 * SettingsViewModel exposes as LiveData. The description, version box and license RecyclerView are
 * only mapped. setItems stores the view model (bit 2), invalidateAll sets bit 4, and a change in
 * the observed LiveData arrives through onFieldChange as bit 1. Any of the three sends
 * executeBindings down the same path. That path re-registers the LiveData observer and writes the
 * LiveData's current value into the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.viewmodel.SettingsViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class VersionInfoBinding extends ListTextBinding2 {
    public long dirtyFlags = -1L;

    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.app_version_box, 2);
        VIEW_IDS.put(R.id.version_info_title, 3);
        VIEW_IDS.put(R.id.version_info_description, 4);
        VIEW_IDS.put(R.id.license_list, 5);
    }

    public VersionInfoBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VersionInfoBinding.VIEW_IDS));
    }

    private VersionInfoBinding(final DataBindingComponent bindingComponent, final View view, final Object[] m) {
        // Index 1 is the title and index 5 the license list; VIEW_IDS maps the other ids to 2
        // through 5, and the root sits at 0.
        super(bindingComponent, view, (CustomTextView) m[1], (RecyclerView) m[5]);
        final ConstraintLayout appVersionBox = (ConstraintLayout) m[2];
        final CustomTextView description = (CustomTextView) m[4];
        final CustomTextView versionTitle = (CustomTextView) m[3];
        super.title.setTag((Object)null);
        ((ConstraintLayout)m[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SettingsViewModel model = super.items;
        String s = null;
        final long n = dirtyFlags & 0x7L;
        if (n != 0L) {
            LiveData appVersionText;
            if (model != null) {
                appVersionText = model.appVersionText;
            } else {
                appVersionText = null;
            }
            // Slot 0 ties changes of this LiveData to onFieldChange(0, ...). Passing null when the
            // model or field is null drops any earlier observation for that slot.
            this.updateLiveDataRegistration(0, appVersionText);
            if (appVersionText != null) {
                s = (String) appVersionText.getValue();
            }
        }
        // Mask 7 covers all three bits. A null model or a LiveData with no value leaves s null,
        // and that null is still handed to the title.
        if (n != 0L) {
            BindingAdapters.setText(super.title, s);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b = false;
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) o;
                // Field id 0 means the LiveData's value changed as a whole. Only then is bit 1
                // raised and true returned, so the framework schedules a rebind.
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    b = true;
                }
                return b;
            }
        }
    }

    @Override
    public final void setItems(final SettingsViewModel model) {
        super.items = model;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Notifies property listeners on this binding under id 35, then schedules executeBindings.
        this.notifyPropertyChanged(35);
        this.requestRebind();
    }
}
