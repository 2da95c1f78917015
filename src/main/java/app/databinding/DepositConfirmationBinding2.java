/*
 * Keeps a deposit-confirmation screen in step with a MainViewModel. It observes three LiveData
 * values of the view model (title text, action-enabled flag and divider-hidden flag) and four
 * included checkbox-row bindings, and writes them to the title text, action button, divider and
 * checkbox rows. Observers and setters only record work as bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views whose mask matches. Each pass ends by running the included row bindings, so values
 * pushed into the rows are applied in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import resources.DrawableLoader;

public final class DepositConfirmationBinding2 extends MultiViewBinding {
  @NonNull
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @NonNull
  public static final SparseIntArray viewIds;

  static {
    // The binding array has 17 slots. The container in slot 1 includes one part_list_checkbox row
    // bound into slot 9, and the container in slot 3 includes three such rows bound into slots 6,
    // 7 and 8. mapBindings uses this table to bind those includes as child bindings rather than
    // plain views.
    includedLayouts = new ViewDataBinding.IncludedLayouts(17);
    includedLayouts.setIncludes(1, 
        new String[] {"part_list_checkbox"},
        new int[] {9},
        new int[] {R.layout.part_list_checkbox});
    includedLayouts.setIncludes(3, 
        new String[] {"part_list_checkbox", "part_list_checkbox", "part_list_checkbox"},
        new int[] {6, 7, 8},
        new int[] {R.layout.part_list_checkbox,
            R.layout.part_list_checkbox,
            R.layout.part_list_checkbox});
    // Views that have an id but no binding expression get fixed slots 10 to 16, so mapBindings can
    // place them in the array by id.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.deposit_confirmation_scroll_view, 10);
    viewIds.put(R.id.deposit_confirmation_header, 11);
    viewIds.put(R.id.deposit_confirmation_message_above, 12);
    viewIds.put(R.id.deposit_confirmation_limit_div, 13);
    viewIds.put(R.id.deposit_confirmation_deposit_limit, 14);
    viewIds.put(R.id.deposit_confirmation_message_below, 15);
    viewIds.put(R.id.option_title, 16);
  }

  // Bits 0-6: observed fields (see onFieldChange), 0x80: view model, 0x100: full rebind,
  // 0x200/0x400: divider branch markers.
  public long dirtyFlags = -1L;

  /**
   * Walks the inflated view tree once with mapBindings to fill the 17-slot array, then hands that
   * array to the private constructor.
   */
  public DepositConfirmationBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
  }

  private DepositConfirmationBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base class receives views and row bindings by slot: button 5, title text 2, the two row
    // containers 1 and 3, rows 6 to 9 and divider 4. A layout whose views differ in type at these
    // slots makes these casts throw ClassCastException.
    super(bindingComponent, root, (CustomButton) bindings[5], (CustomTextView) bindings[2],
        (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3],
        (TransferItemBindingBase) bindings[6], (TransferItemBindingBase) bindings[7],
        (TransferItemBindingBase) bindings[8], (TransferItemBindingBase) bindings[9],
        (android.view.View) bindings[4]);
    final CustomTextView objtitleText = (CustomTextView) bindings[14];
    final ImageView objdeposit_confirmation_header = (ImageView) bindings[11];
    final ConstraintLayout objdeposit_confirmation_limit_div = (ConstraintLayout) bindings[13];
    final CustomTextView objdeposit_confirmation_message_above = (CustomTextView) bindings[12];
    final CustomTextView objdeposit_confirmation_message_below = (CustomTextView) bindings[15];
    final ScrollView objdeposit_confirmation_scroll_view = (ScrollView) bindings[10];
    final CustomTextView objoption_title = (CustomTextView) bindings[16];
    // Clears the generated binding tags that mapBindings matched on, so these views carry no
    // leftover tag.
    this.actionButton.setTag(null);
    this.titleText.setTag(null);
    this.topLayout.setTag(null);
    this.bottomLayout.setTag(null);
    // Links each included row to this binding, so a rebind that a row requests is scheduled
    // through this parent.
    setContainedBinding(this.checkboxAddress);
    setContainedBinding(this.checkboxPicture);
    setContainedBinding(this.checkboxVideo);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setContainedBinding(this.checkboxSd);
    this.divider.setTag(null);
    // Stores this binding on the root under the dataBinding key, so the binding can be fetched
    // back from the view.
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty, so the first executeBindings writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. The bit 0x100 alone is enough because every mask tested in
        // executeBindings (0x18d, 0x181, 0x184, 0x180, 0x188, 0x100) includes it, so all blocks
        // run on the next pass.
        dirtyFlags = 256L;
    }
    // The included rows are invalidated too, because their dirty state is kept apart from this
    // object's flags.
    this.checkboxAddress.invalidateAll();
    this.checkboxPicture.invalidateAll();
    this.checkboxVideo.invalidateAll();
    this.checkboxSd.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own flags are read under the same lock the writers use. The included rows are then asked in
    // turn, and the first with pending work answers true.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (checkboxAddress.hasPendingBindings()) {
        return true;
    }
    if (checkboxPicture.hasPendingBindings()) {
        return true;
    }
    if (checkboxVideo.hasPendingBindings()) {
        return true;
    }
    if (checkboxSd.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every view-model mask (0x181, 0x184, 0x180, 0x188). A new view model
            // therefore re-reads all its LiveData fields and getters and moves the LiveData
            // observers to the new instances.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to each included row, so the rows' LiveData observation follows the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.checkboxAddress.setLifecycleOwner(lifecycleOwner);
        this.checkboxPicture.setLifecycleOwner(lifecycleOwner);
        this.checkboxVideo.setLifecycleOwner(lifecycleOwner);
        this.checkboxSd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2 and 3 match the slots given to updateLiveDataRegistration (title, action
        // enabled, divider hidden); ids 1, 4, 5 and 6 belong to the rows. Each handler reacts only
        // to fieldId 0 by setting its own bit and returning true, which makes the framework
        // request a rebind. An unknown id or any other fieldId returns false, and nothing is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeCheckboxAddress((TransferItemBindingBase) object, fieldId);
            case 2 :
                return onChangeViewModelActionEnabledData((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelDividerHiddenData((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeCheckboxVideo((TransferItemBindingBase) object, fieldId);
            case 5 :
                return onChangeCheckboxPicture((TransferItemBindingBase) object, fieldId);
            case 6 :
                return onChangeCheckboxSd((TransferItemBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is tested by the title masks 0x18d and 0x181 in executeBindings.
     */
    private boolean onChangeViewModelTitleData(androidx.lifecycle.LiveData ViewModelTitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Returning true schedules a pass, and every pass ends by running the row bindings through
     * executeBindingsOn.
     */
    private boolean onChangeCheckboxAddress(TransferItemBindingBase CheckboxAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the action button's enabled state, through mask 0x184.
     */
    private boolean onChangeViewModelActionEnabledData(androidx.lifecycle.LiveData ViewModelActionEnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the divider visibility, through mask 0x188.
     */
    private boolean onChangeViewModelDividerHiddenData(androidx.lifecycle.LiveData ViewModelDividerHiddenData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckboxVideo(TransferItemBindingBase CheckboxVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckboxPicture(TransferItemBindingBase CheckboxPicture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckboxSd(TransferItemBindingBase CheckboxSd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots the flags and clears them under the lock. A change that arrives while views
        // are being written then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once. If it is null, every LiveData local below stays null.
        MainViewModel viewModel = this.viewModel;
        int viewModelDividerHiddenDataViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleData = null;
        java.lang.Boolean viewModelDividerHiddenData = null;
        boolean viewModelIsDepositAddressChecked = false;
        boolean viewModelIsDepositOptionSdChecked = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelActionEnabledData = null;
        boolean viewModelDividerHiddenDataSafeUnboxViewModelDividerHiddenData = false;
        boolean viewModelIsDepositPictureChecked = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDividerHiddenData_ = null;
        java.lang.String viewModelTitleDataGetValue = null;
        boolean viewModelIsDepositVideoChecked = false;
        boolean viewModelActionEnabledDataSafeUnboxViewModelActionEnabledData = false;
        java.lang.Boolean viewModelActionEnabledData_ = null;

        // Outer guard: skips all view-model reads unless a full rebind, a new view model or one of
        // the three LiveData bits is set. Example: if only titleData changed, the flags are 0x1,
        // so only the 0x181 read runs and only the title is rewritten.
        if ((dirtyFlags & 0x18dL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleData
                        viewModelTitleData = viewModel.titleData;
                    }
                    // Runs even when the LiveData is null. It moves the observer in slot 0 to the
                    // current instance, or drops it when there is none, so changes on an old
                    // instance stop reaching onFieldChange.
                    updateLiveDataRegistration(0, viewModelTitleData);


                    if (viewModelTitleData != null) {
                        // read viewModel.titleData.getValue()
                        viewModelTitleDataGetValue = viewModelTitleData.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.actionEnabledData
                        viewModelActionEnabledData = viewModel.actionEnabledData;
                    }
                    updateLiveDataRegistration(2, viewModelActionEnabledData);


                    if (viewModelActionEnabledData != null) {
                        // read viewModel.actionEnabledData.getValue()
                        viewModelActionEnabledData_ = viewModelActionEnabledData.getValue();
                    }


                    // safeUnbox turns a null or unset value into false, so the button stays
                    // disabled until the LiveData holds true.
                    viewModelActionEnabledDataSafeUnboxViewModelActionEnabledData = ViewDataBinding.safeUnbox(viewModelActionEnabledData_);
            }
            if ((dirtyFlags & 0x180L) != 0) {

                    // These are plain getter calls, not LiveData. Checkbox states therefore
                    // refresh only on a full rebind or a new view model; a change inside the view
                    // model alone does not reach the rows.
                    if (viewModel != null) {
                        // read viewModel.isDepositPictureChecked()
                        viewModelIsDepositPictureChecked = viewModel.isDepositPictureChecked();
                        // read viewModel.isDepositVideoChecked()
                        viewModelIsDepositVideoChecked = viewModel.isDepositVideoChecked();
                        // read viewModel.isDepositOptionSdChecked()
                        viewModelIsDepositOptionSdChecked = viewModel.isDepositOptionSdChecked();
                        // read viewModel.isDepositAddressChecked()
                        viewModelIsDepositAddressChecked = viewModel.isDepositAddressChecked();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dividerHiddenData
                        viewModelDividerHiddenData_ = viewModel.dividerHiddenData;
                    }
                    updateLiveDataRegistration(3, viewModelDividerHiddenData_);


                    if (viewModelDividerHiddenData_ != null) {
                        // read viewModel.dividerHiddenData.getValue()
                        viewModelDividerHiddenData = viewModelDividerHiddenData_.getValue();
                    }


                    // A null value unboxes to false, so an empty divider LiveData leaves the
                    // divider VISIBLE; true gives GONE.
                    viewModelDividerHiddenDataSafeUnboxViewModelDividerHiddenData = ViewDataBinding.safeUnbox(viewModelDividerHiddenData);
                // Records the chosen branch in the local copy of the flags: 0x400 when the divider
                // is hidden, 0x200 when it is shown.
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelDividerHiddenDataSafeUnboxViewModelDividerHiddenData) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // viewModel.dividerHiddenData.getValue() ? View.GONE : View.VISIBLE
                    viewModelDividerHiddenDataViewGONEViewVISIBLE = ((viewModelDividerHiddenDataSafeUnboxViewModelDividerHiddenData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The write phase repeats the read masks, so a view is touched only when its value was
        // recomputed. With a null view model, bit 0x80 still leads here and writes the defaults: a
        // disabled button, a null title, unchecked rows and a visible divider.
        if ((dirtyFlags & 0x184L) != 0) {

            this.actionButton.setEnabled(viewModelActionEnabledDataSafeUnboxViewModelActionEnabledData);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            BindingAdapters.setText(this.titleText, viewModelTitleDataGetValue);
        }
        // Static row setup runs only on a full rebind. Each row gets its drawable, its label
        // string through setCount and its enabled state; the SD row is set disabled, and the other
        // three are enabled.
        if ((dirtyFlags & 0x100L) != 0) {

            this.checkboxAddress.setIcon(DrawableLoader.getDrawable(this.getRoot().getContext(), R.drawable.icon_address));
            this.checkboxAddress.setCount(this.getRoot().getResources().getString(R.string.checkbox_address));
            this.checkboxAddress.setEnabled(true);
            this.checkboxPicture.setIcon(DrawableLoader.getDrawable(this.getRoot().getContext(), R.drawable.icon_picture));
            this.checkboxPicture.setCount(this.getRoot().getResources().getString(R.string.checkbox_picture));
            this.checkboxPicture.setEnabled(true);
            this.checkboxVideo.setIcon(DrawableLoader.getDrawable(this.getRoot().getContext(), R.drawable.icon_video));
            this.checkboxVideo.setCount(this.getRoot().getResources().getString(R.string.checkbox_video));
            this.checkboxVideo.setEnabled(true);
            this.checkboxSd.setIcon(DrawableLoader.getDrawable(this.getRoot().getContext(), R.drawable.icon_sd));
            this.checkboxSd.setCount(this.getRoot().getResources().getString(R.string.checkbox_sd));
            this.checkboxSd.setEnabled(false);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.checkboxAddress.setChecked(viewModelIsDepositAddressChecked);
            this.checkboxPicture.setChecked(viewModelIsDepositPictureChecked);
            this.checkboxVideo.setChecked(viewModelIsDepositVideoChecked);
            this.checkboxSd.setChecked(viewModelIsDepositOptionSdChecked);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.divider.setVisibility(viewModelDividerHiddenDataViewGONEViewVISIBLE);
        }
        // The included rows run last, after this pass has pushed icons, labels and checked states
        // into them, so those values are applied in the same pass.
        executeBindingsOn(checkboxAddress);
        executeBindingsOn(checkboxPicture);
        executeBindingsOn(checkboxVideo);
        executeBindingsOn(checkboxSd);
    }
}
