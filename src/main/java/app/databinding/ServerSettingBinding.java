/*
 * Binds a settings view model to two radio groups and to the visibility of the root layout.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. On either bit, executeBindings reads
 * the model's serverType and noticeIndex, checks the matching button in each group and hides the
 * root layout. Both values are compared with getCheckedRadioButtonId and passed to
 * RadioGroup.check, so they serve as radio button view ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class ServerSettingBinding extends AbstractRadioGroupBinding {

    /**
     * Slots 4 to 15 are found by view id; of these, only slots 6 to 9, 11 to 13 and 15 reach the
     * superclass, and the rest stay local to the constructor.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.server_setting_layout, 4);
        VIEW_IDS.put(R.id.select_au_server_text, 5);
        VIEW_IDS.put(R.id.au_cloud_server_product, 6);
        VIEW_IDS.put(R.id.au_cloud_server_product_sb, 7);
        VIEW_IDS.put(R.id.au_cloud_server_staging, 8);
        VIEW_IDS.put(R.id.au_cloud_server_product_test_traffic, 9);
        VIEW_IDS.put(R.id.select_app_setting_server_text, 10);
        VIEW_IDS.put(R.id.app_setting_server_product, 11);
        VIEW_IDS.put(R.id.app_setting_server_staging, 12);
        VIEW_IDS.put(R.id.app_setting_server_develop, 13);
        VIEW_IDS.put(R.id.description, 14);
        VIEW_IDS.put(R.id.au_servers_button, 15);
    }

    public long dirtyFlags = -1L;

    public ServerSettingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16,
                null, VIEW_IDS));
    }

    private ServerSettingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the superclass parameter at its position; the order follows those
        // parameters, not the slot numbers.
        super(bindingComponent, view, (RadioButton) bindings[13], (RadioGroup) bindings[3],
                (RadioButton) bindings[11], (RadioButton) bindings[12], (RadioButton) bindings[6],
                (RadioButton) bindings[7], (RadioButton) bindings[9], (RadioButton) bindings[8],
                (RadioGroup) bindings[2], (ConstraintLayout) bindings[1], (CustomButton) bindings[15]);
        final CustomTextView description = (CustomTextView) bindings[14];
        final CustomTextView selectAppSettingServerText = (CustomTextView) bindings[10];
        final CustomTextView selectAuServerText = (CustomTextView) bindings[5];
        final ConstraintLayout serverSettingLayout = (ConstraintLayout) bindings[4];
        this.optionGroup.setTag(null);
        this.groupTwo.setTag(null);
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the groups reflect the view model only as of the last
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        SettingsViewModel viewModel = this.viewModel;
        // Holds noticeIndex first; the last two assignments in the branch below move it into
        // viewModelNoticeIndex and replace it with serverType.
        int viewModelServerType = 0;
        long viewModelFlags = dirtyFlagsLocal & 0x3L;
        int layoutVisibility;
        int viewModelNoticeIndex;

        if (viewModelFlags != 0L) {
            int serverType;
            if (viewModel != null) {
                viewModelServerType = viewModel.noticeIndex;
                serverType = viewModel.serverType;
            } else {
                // A null view model gives 0 for both values, and 0 is then passed to both groups.
                serverType = 0;
            }
            if (viewModelFlags != 0L) {
                dirtyFlagsLocal |= 0x4L;
            }
            // Each rebind pass sets the root layout to GONE, whatever the view model holds.
            layoutVisibility = View.GONE;
            viewModelNoticeIndex = viewModelServerType;
            viewModelServerType = serverType;
        } else {
            viewModelNoticeIndex = 0;
            layoutVisibility = 0;
        }
        // optionGroup receives serverType and groupTwo receives noticeIndex.
        if ((dirtyFlagsLocal & 0x3L) != 0L) {
            RadioGroup optionGroup = this.optionGroup;
            // check is called only when the wanted id differs from the checked one. A serverType
            // equal to the current checked id leaves the group alone, while -1 makes RadioGroup
            // clear its selection.
            if (viewModelServerType != optionGroup.getCheckedRadioButtonId()) {
                optionGroup.check(viewModelServerType);
            }
            RadioGroup groupTwo = this.groupTwo;
            if (viewModelNoticeIndex != groupTwo.getCheckedRadioButtonId()) {
                groupTwo.check(viewModelNoticeIndex);
            }
            rootLayout.setVisibility(layoutVisibility);
        }
    }

    @Override
    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
