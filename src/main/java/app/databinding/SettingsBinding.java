/*
 * Drives a settings screen from a SettingsViewModel. A title text and nine included menu-item rows
 * take their labels, visibility and required marker from two LiveData values of the view model,
 * loginSucceeded and settingsDirty. setViewModel, invalidateAll and the handlers behind
 * onFieldChange record changes as bits in dirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, reads only what the set bits need and writes the matching views.
 * It ends by running every included row binding, so labels pushed into the rows take effect in the
 * same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.BindingAdapters;
import app.viewmodel.SettingsViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class SettingsBinding extends ListItemsBinding {
  @NonNull
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @NonNull
  public static final SparseIntArray viewIds;

  static {
    // The binding array has 17 slots. The MaxWidthLayout in slot 1 includes nine
    // part_settings_menu_item rows bound into slots 3 to 11, which mapBindings binds as child
    // bindings rather than plain views.
    includedLayouts = new ViewDataBinding.IncludedLayouts(17);
    includedLayouts.setIncludes(1, 
        new String[] {"part_settings_menu_item", "part_settings_menu_item", "part_settings_menu_item", "part_settings_menu_item", "part_settings_menu_item", "part_settings_menu_item", "part_settings_menu_item", "part_settings_menu_item", "part_settings_menu_item"},
        new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11},
        new int[] {R.layout.part_settings_menu_item,
            R.layout.part_settings_menu_item,
            R.layout.part_settings_menu_item,
            R.layout.part_settings_menu_item,
            R.layout.part_settings_menu_item,
            R.layout.part_settings_menu_item,
            R.layout.part_settings_menu_item,
            R.layout.part_settings_menu_item,
            R.layout.part_settings_menu_item});
    // Views that have an id but no expression (the au_id info row, its icon and label, and two
    // dividers) get fixed slots 12 to 16.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.au_id_info_row, 12);
    viewIds.put(R.id.icon_person, 13);
    viewIds.put(R.id.au_id_label, 14);
    viewIds.put(R.id.divider, 15);
    viewIds.put(R.id.divider2, 16);
  }

  // Bits 0-10: observed fields (see onFieldChange), 0x800: view model, 0x1000: full rebind,
  // higher bits: branch markers.
  public long dirtyFlags = -1L;

  public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The title text comes from slot 2 and the nine rows from slots 3 to 11, in the order the base
    // constructor takes them. The casts throw ClassCastException if the layout's view types at
    // these slots change.
    super(bindingComponent, root, (CustomTextView) bindings[2],
        (SelectableItemBinding) bindings[7], (SelectableItemBinding) bindings[6],
        (SelectableItemBinding) bindings[4], (SelectableItemBinding) bindings[3],
        (SelectableItemBinding) bindings[5], (SelectableItemBinding) bindings[9],
        (SelectableItemBinding) bindings[11], (SelectableItemBinding) bindings[8],
        (SelectableItemBinding) bindings[10]);
    final ConstraintLayout objauIdInfoRow = (ConstraintLayout) bindings[12];
    final CustomTextView objauIdLabel = (CustomTextView) bindings[14];
    final android.view.View objdivider = (android.view.View) bindings[15];
    final android.view.View objdivider2 = (android.view.View) bindings[16];
    final ImageView objiconPerson = (ImageView) bindings[13];
    this.titleText.setTag(null);
    // Each row is linked to this binding, so a rebind that a row requests is scheduled through
    // this parent.
    setContainedBinding(this.itemContact);
    setContainedBinding(this.itemFaq);
    setContainedBinding(this.itemInformation);
    setContainedBinding(this.itemLoginLogout);
    setContainedBinding(this.itemManual);
    setContainedBinding(this.itemPrivacyPolicy);
    setContainedBinding(this.itemServer);
    setContainedBinding(this.itemTerms);
    setContainedBinding(this.itemVersion);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((MaxWidthLayout) bindings[1]).setTag(null);
    // Stores this binding on the root under the dataBinding key, so it can be fetched back from
    // the view. invalidateAll then marks the first pass.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1000 alone triggers every block, because each mask in executeBindings (0x1828, 0x1808,
        // 0x1820, 0x1800, 0x1000) includes it. The nine rows are invalidated as well, since they
        // keep their own flags.
        dirtyFlags = 0x1000L;
    }
    this.itemLoginLogout.invalidateAll();
    this.itemInformation.invalidateAll();
    this.itemManual.invalidateAll();
    this.itemFaq.invalidateAll();
    this.itemContact.invalidateAll();
    this.itemTerms.invalidateAll();
    this.itemPrivacyPolicy.invalidateAll();
    this.itemVersion.invalidateAll();
    this.itemServer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own flags are checked under the lock. Then each row is asked in turn, and the first with
    // pending work answers true.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (itemLoginLogout.hasPendingBindings()) {
        return true;
    }
    if (itemInformation.hasPendingBindings()) {
        return true;
    }
    if (itemManual.hasPendingBindings()) {
        return true;
    }
    if (itemFaq.hasPendingBindings()) {
        return true;
    }
    if (itemContact.hasPendingBindings()) {
        return true;
    }
    if (itemTerms.hasPendingBindings()) {
        return true;
    }
    if (itemPrivacyPolicy.hasPendingBindings()) {
        return true;
    }
    if (itemVersion.hasPendingBindings()) {
        return true;
    }
    if (itemServer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x800 is in every view-model mask. A new view model therefore re-reads
            // loginSucceeded and settingsDirty and re-targets both LiveData observers. It also
            // runs the 0x1800 block that sets the server row's visibility.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to all nine rows, so their LiveData observation follows the same lifecycle as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.itemLoginLogout.setLifecycleOwner(lifecycleOwner);
        this.itemInformation.setLifecycleOwner(lifecycleOwner);
        this.itemManual.setLifecycleOwner(lifecycleOwner);
        this.itemFaq.setLifecycleOwner(lifecycleOwner);
        this.itemContact.setLifecycleOwner(lifecycleOwner);
        this.itemTerms.setLifecycleOwner(lifecycleOwner);
        this.itemPrivacyPolicy.setLifecycleOwner(lifecycleOwner);
        this.itemVersion.setLifecycleOwner(lifecycleOwner);
        this.itemServer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 3 (loginSucceeded) and 5 (settingsDirty) match the slots used with
        // updateLiveDataRegistration; the other nine ids belong to the rows. Each handler acts
        // only on fieldId 0, setting its bit and returning true so a rebind is requested. Any
        // other combination returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemContact((SelectableItemBinding) object, fieldId);
            case 1 :
                return onChangeItemFaq((SelectableItemBinding) object, fieldId);
            case 2 :
                return onChangeItemInformation((SelectableItemBinding) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoggedIn((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeItemManual((SelectableItemBinding) object, fieldId);
            case 5 :
                return onChangeViewModelSettingsDirty((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeItemPrivacyPolicy((SelectableItemBinding) object, fieldId);
            case 7 :
                return onChangeItemServer((SelectableItemBinding) object, fieldId);
            case 8 :
                return onChangeItemTerms((SelectableItemBinding) object, fieldId);
            case 9 :
                return onChangeItemVersion((SelectableItemBinding) object, fieldId);
            case 10 :
                return onChangeItemLoginLogout((SelectableItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemContact(SelectableItemBinding ItemContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFaq(SelectableItemBinding ItemFaq, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemInformation(SelectableItemBinding ItemInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the title text, the contact row's visibility and the login/logout label,
     * through mask 0x1808.
     */
    private boolean onChangeViewModelIsLoggedIn(androidx.lifecycle.LiveData ViewModelIsLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemManual(SelectableItemBinding ItemManual, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the information row's required marker, through mask 0x1820.
     */
    private boolean onChangeViewModelSettingsDirty(androidx.lifecycle.LiveData ViewModelSettingsDirty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPrivacyPolicy(SelectableItemBinding ItemPrivacyPolicy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemServer(SelectableItemBinding ItemServer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTerms(SelectableItemBinding ItemTerms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVersion(SelectableItemBinding ItemVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLoginLogout(SelectableItemBinding ItemLoginLogout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String viewModelCurrentId = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoggedIn = null;
        boolean viewModelIsLoggedInSafeUnboxViewModelIsLoggedIn = false;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change arriving during the writes
            // below sets fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSettingsDirty = null;
        java.lang.Boolean viewModelSettingsDirty_ = null;
        int viewModelIsLoggedInViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIsLoggedInViewModelCurrentIdViewTitleTextGetResourcesGetStringSettings = null;
        int itemServerVisibility = 0;

        // Outer guard for all view-model reads. Example: a settingsDirty change alone gives 0x20,
        // so only the settingsDirty read runs and the login-dependent views keep their values.
        if ((dirtyFlags & 0x1828L) != 0) {


            if ((dirtyFlags & 0x1808L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loginSucceeded
                        viewModelIsLoggedIn = viewModel.loginSucceeded;
                    }
                    // Moves the slot 3 observer to the current loginSucceeded instance, or drops
                    // it when the view model is null, so an old instance no longer triggers
                    // passes.
                    updateLiveDataRegistration(3, viewModelIsLoggedIn);


                    // A null LiveData and a null value both leave the flag false, which selects
                    // the logged-out result in every view below.
                    if (viewModelIsLoggedIn != null) {
                        // read viewModel.loginSucceeded.getValue()
                        viewModelIsLoggedInSafeUnboxViewModelIsLoggedIn = ViewDataBinding.safeUnbox(viewModelIsLoggedIn.getValue());
                    }
                // The true branch sets 0x40000 in the local copy of the flags. That bit gates the
                // currentUrl read further down, so the URL is read only when logged in.
                if((dirtyFlags & 0x1808L) != 0) {
                    if(viewModelIsLoggedInSafeUnboxViewModelIsLoggedIn) {
                            dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                    }
                }


                    // viewModel.loginSucceeded.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsLoggedInViewVISIBLEViewGONE = ((viewModelIsLoggedInSafeUnboxViewModelIsLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // viewModel.loginSucceeded.getValue() ? R.string.settings_label_logout : R.string.settings_label_login
                    viewModelIsLoggedInViewModelCurrentIdViewTitleTextGetResourcesGetStringSettings = ((viewModelIsLoggedInSafeUnboxViewModelIsLoggedIn) ? (this.getRoot().getResources().getString(R.string.settings_label_logout)) : (this.getRoot().getResources().getString(R.string.settings_label_login)));
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.settingsDirty
                        viewModelSettingsDirty = viewModel.settingsDirty;
                    }
                    // Slot 5 follows whichever settingsDirty instance the current view model
                    // holds; a null view model drops the observer.
                    updateLiveDataRegistration(5, viewModelSettingsDirty);


                    if (viewModelSettingsDirty != null) {
                        // read viewModel.settingsDirty.getValue()
                        viewModelSettingsDirty_ = viewModelSettingsDirty.getValue();
                    }
            }
            // Whenever a new view model or a full rebind reaches this pass, the server row's
            // visibility value is GONE; no other value is ever assigned to itemServerVisibility.
            if ((dirtyFlags & 0x1800L) != 0) {
                    dirtyFlags |= 0x8000L;
                    itemServerVisibility = android.view.View.GONE;
            }
        }

        // Set only by the logged-in branch in this same pass. With a null view model, or with
        // loginSucceeded false or unset, viewModelCurrentId stays null, and the title write below
        // does not use it.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentUrl
                    viewModelCurrentId = viewModel.currentUrl;
                }
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // Example: if loginSucceeded holds true, the title shows currentUrl; if it holds false
            // or null, or there is no view model, the title shows the settings_no_id string. The
            // contact row is VISIBLE only when logged in.
            BindingAdapters.setText(this.titleText, viewModelIsLoggedInSafeUnboxViewModelIsLoggedIn ? viewModelCurrentId : this.titleText.getResources().getString(R.string.settings_no_id));
            this.itemContact.getRoot().setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
            this.itemLoginLogout.setText(viewModelIsLoggedInViewModelCurrentIdViewTitleTextGetResourcesGetStringSettings);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // Fixed labels are written only on a full rebind, because they do not depend on the
            // view model.
            this.itemContact.setText(this.getRoot().getResources().getString(R.string.settings_label_contact));
            this.itemFaq.setText(this.getRoot().getResources().getString(R.string.settings_label_faq));
            this.itemInformation.setText(this.getRoot().getResources().getString(R.string.settings_label_information));
            // The login/logout row is shown here; its label comes from the block above, which also
            // runs on a full rebind.
            this.itemLoginLogout.showItem();
            this.itemManual.setText(this.getRoot().getResources().getString(R.string.settings_label_manual));
            this.itemPrivacyPolicy.setText(this.getRoot().getResources().getString(R.string.settings_label_privacy_policy));
            // The 0x1800 block below runs after this one on every full rebind. So whatever
            // showItem does, the server row's root ends with the visibility GONE.
            this.itemServer.showItem();
            this.itemServer.setText(this.getRoot().getResources().getString(R.string.settings_label_server));
            this.itemTerms.setText(this.getRoot().getResources().getString(R.string.settings_label_terms));
            this.itemVersion.showItem();
            this.itemVersion.setText(this.getRoot().getResources().getString(R.string.settings_label_version));
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // The Boolean is passed as it is, so a null settingsDirty value, or no view model,
            // reaches setRequired as null rather than false.
            this.itemInformation.setRequired(viewModelSettingsDirty_);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            this.itemServer.getRoot().setVisibility(itemServerVisibility);
        }
        // The rows run last, after this pass has pushed their text and required state into them,
        // so those values are applied in the same pass.
        executeBindingsOn(itemLoginLogout);
        executeBindingsOn(itemInformation);
        executeBindingsOn(itemManual);
        executeBindingsOn(itemFaq);
        executeBindingsOn(itemContact);
        executeBindingsOn(itemTerms);
        executeBindingsOn(itemPrivacyPolicy);
        executeBindingsOn(itemVersion);
        executeBindingsOn(itemServer);
    }
}
