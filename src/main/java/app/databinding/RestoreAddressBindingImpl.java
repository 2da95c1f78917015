/*
 * Implements the restore-address binding with no bound expressions. The views are located once
 * through VIEW_IDS, and the rebind cycle only clears its flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public final class RestoreAddressBindingImpl extends RestoreAddressBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    // Slot 1 is mapped so mapBindings walks it, but it is passed to no field.
    VIEW_IDS.put(R.id.restore_address_title, 1);
    VIEW_IDS.put(R.id.restore_address_list, 2);
    VIEW_IDS.put(R.id.restore_address_button, 3);
    VIEW_IDS.put(R.id.restore_address_cancel_button, 4);
  }

  public RestoreAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots, the root RelativeLayout at 0 and the four mapped views; there are no includes,
    // hence null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private RestoreAddressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, ((CustomButton) bindings[3]), ((CustomButton) bindings[4]), ((ListView) bindings[2]));
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Apart from the initial -1, 0x2 is the only bit set, marking one pending pass.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void setModel(MainViewModel Model) {}

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
