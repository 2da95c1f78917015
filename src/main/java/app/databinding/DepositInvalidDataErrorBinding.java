/*
 * Maps an error layout holding a detail list, a footer layout and a next button, without binding
 * any model values into them. The public constructor has mapBindings collect five views through
 * VIEW_IDS. It passes the next button (index 4) and the detail LinearLayoutCompat (index 1) to the
 * superclass, then registers itself on the root view. The remaining methods only manage
 * dirtyFlags, which tells the framework whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class DepositInvalidDataErrorBinding extends ButtonLayoutBinding3 {
    public long dirtyFlags = -1L;

    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.error_detail_linear_layout, 1);
        VIEW_IDS.put(R.id.layout_footer_button, 2);
        VIEW_IDS.put(R.id.footer_button, 3);
        VIEW_IDS.put(R.id.deposit_invalid_data_error_next_button, 4);
    }

    public DepositInvalidDataErrorBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, DepositInvalidDataErrorBinding.VIEW_IDS));
    }

    private DepositInvalidDataErrorBinding(final DataBindingComponent bindingComponent, final View view, final Object[] m) {
        super(bindingComponent, view, (CustomButton) m[4], (LinearLayoutCompat) m[1]);
        final MaxWidthLayout footerButton = (MaxWidthLayout) m[3];
        final RelativeLayout footerButtonLayout = (RelativeLayout) m[2];
        ((ConstraintLayout)m[0]).setTag((Object)null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(view) return
        // this instance for the root view.
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            // Value 2 is the only flag bit this binding ever sets. executeBindings clears it, so
            // hasPendingBindings turns false after one pass.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void setModel(final MainViewModel model) {
    }
}
