/*
 * Concrete binding for a low-battery dialog, with a description text and a close button, that
 * binds no data. setViewModel does nothing and onFieldChange ignores every change. The only state
 * is therefore dirtyFlags, which invalidateAll sets, hasPendingBindings tests and executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.MainViewModel;

public final class LowBatteryDialogBinding extends ActionButtonBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public LowBatteryDialogBinding(DataBindingComponent localDataBindingComponent, View rootView) {
        // mapBindings returns 3 slots: 0 is the root RelativeLayout, 1 is the description text and
        // 2 is the close button. The last two are found through viewIdMap.
        this(localDataBindingComponent, rootView, ViewDataBinding.mapBindings(localDataBindingComponent, rootView, 3, null, viewIdMap));
    }

    private LowBatteryDialogBinding(DataBindingComponent localDataBindingComponent, View rootView, Object[] localObject) {
        super(localDataBindingComponent, rootView, (CustomButton) localObject[2]);
        // -1 is replaced by bit 2 when invalidateAll runs at the end of this constructor.
        this.dirtyFlags = -1L;

        CustomTextView localTextView = (CustomTextView) localObject[1];
        ((RelativeLayout) localObject[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(MainViewModel mainViewModel) {

    }

    @Override
    public final boolean onFieldChange(int localId, Object localObj, int localDefaultValue) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 only marks the binding as pending, because executeBindings reads no bits.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    static {
        viewIdMap.put(R.id.low_battery_dialog_description_text, 1);
        viewIdMap.put(R.id.close_button, 2);
    }
}
