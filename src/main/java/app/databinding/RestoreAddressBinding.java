/*
 * Holds the address list, an address button and a cancel button of a restore-address layout, with
 * a MainViewModel field. Each button is also exposed under a second name that refers to the same
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class RestoreAddressBinding extends ViewDataBinding {
  /**
   * Stays null unless a caller assigns it directly, since setModel is abstract here.
   */
  public app.viewmodel.MainViewModel model;
  /** The name the dialog uses for addressButton. */
  public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreAddressButton;
  /** The name the dialog uses for cancelButton. */
  public final com.lanretix.android.datatransfer.view.custom.CustomButton restoreAddressCancelButton;

  public final CustomButton addressButton;

  public final CustomButton cancelButton;

  public final ListView addressList;

  public RestoreAddressBinding(Object bindingComponent, View root, CustomButton addressButton, CustomButton cancelButton, ListView addressList) {
    // Zero observer slots: no value in this layout is watched.
    super(bindingComponent, root, 0);
    this.addressButton = addressButton;
    this.restoreAddressButton = this.addressButton;
    this.cancelButton = cancelButton;
    this.restoreAddressCancelButton = this.cancelButton;
    this.addressList = addressList;
  }

  public abstract void setModel(MainViewModel model);
}
