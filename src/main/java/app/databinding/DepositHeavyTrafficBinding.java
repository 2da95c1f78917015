/*
 * Maps the views of a layout with a title, a description and a button, but writes no values into
 * them. Its only runtime state is the dirtyFlags word that the data-binding framework checks for
 * pending work. The public constructor has mapBindings gather the views into an array and gives
 * the button at index 3 to the superclass. It then registers this binding on the root view. After
 * that, every method only sets, clears or reads dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class DepositHeavyTrafficBinding extends ButtonBinding2
{
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 2.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.deposit_heavy_traffic_title, 1);
        VIEW_IDS.put(R.id.deposit_heavy_traffic_description, 2);
        VIEW_IDS.put(R.id.deposit_heavy_traffic_button, 3);
    }

    public DepositHeavyTrafficBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills an array of 4: the root layout at index 0 and the views whose ids
        // VIEW_IDS maps to 1, 2 and 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, DepositHeavyTrafficBinding.VIEW_IDS));
    }

    private DepositHeavyTrafficBinding(final DataBindingComponent bindingComponent, final View view, final Object[] m) {
        super(bindingComponent, view, (CustomButton) m[3]);
        final CustomTextView description = (CustomTextView) m[2];
        final CustomTextView title = (CustomTextView) m[1];
        ((RelativeLayout)m[0]).setTag((Object)null);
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    /**
     * Accepts the model without storing it or raising a flag, because executeBindings reads
     * nothing from a model.
     */
    @Override
    public final void setModel(final MainViewModel model) {
    }
}
