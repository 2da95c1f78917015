/*
 * Binds one list row from seven plain values: count, subtitle, title, selected, enabled, checked
 * and icon. Each setter stores its value, sets one bit in dirtyFlags and requests a rebind, and
 * executeBindings then applies only the values whose bits are set. Nothing is observed, so
 * onFieldChange returns false for any input. Flags: 0x1 count, 0x2 subtitle, 0x4 title, 0x8
 * selected, 0x10 enabled, 0x20 checked, 0x40 icon, 0x80 full refresh.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class ItemInfoBinding extends TransferItemBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_item_info, 9);
        VIEWS_WITH_IDS.put(R.id.loading_spinner, 10);
    }

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (View) bindings[8]
            , (CheckBox) bindings[1]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (CustomTextView) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[10]
            );
        // Clears the tags mapBindings used to locate these views.
        this.itemLayout.setTag(null);
        this.divider.setTag(null);
        this.checkBox.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.countLayout.setTag(null);
        this.countView.setTag(null);
        this.iconView.setTag(null);
        this.selectedLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 (0x80) falls inside every mask in executeBindings, so a full refresh reapplies
            // all seven values.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Values are read after the flags are taken; a setter that runs later sets its bit again
        // and causes another pass.
        String countText = this.countText;
        String subtitleText = this.subtitleText;
        String titleText = this.titleText;
        Boolean selectedValue = this.selectedValue;
        Boolean enabledValue = this.enabledValue;
        Boolean checkedValue = this.checkedValue;
        Drawable iconValue = this.iconValue;
        int rightContainerVisibility;
        int leftContainerVisibility;

        if ((dirtyFlags & 0x88L) != 0L) {
            // null unboxes to false. Selected: the count area turns INVISIBLE, keeping its space,
            // and the selected area VISIBLE; not selected: count area VISIBLE and selected area
            // GONE.
            boolean selected = ViewDataBinding.safeUnbox(selectedValue);
            if (selected) {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x1000L;
            }
            rightContainerVisibility = selected ? View.VISIBLE : View.GONE;
            leftContainerVisibility = selected ? View.INVISIBLE : View.VISIBLE;
        } else {
            // Placeholders; both visibilities are applied only under the same mask 0x88.
            leftContainerVisibility = 0;
            rightContainerVisibility = 0;
        }
        int enabledVisibility;
        if ((dirtyFlags & 0x90L) != 0L) {
            // true shows the divider; false or null removes it with GONE.
            boolean enabled = ViewDataBinding.safeUnbox(enabledValue);
            dirtyFlags |= enabled ? 0x200L : 0x100L;
            enabledVisibility = enabled ? View.VISIBLE : View.GONE;
        } else {
            enabledVisibility = 0;
        }
        boolean checked;
        if ((dirtyFlags & 0xa0L) != 0L) {
            // A null checked value unboxes to false and clears the box.
            checked = ViewDataBinding.safeUnbox(checkedValue);
        } else {
            checked = false;
        }

        if ((dirtyFlags & 0x90L) != 0L) {
            this.divider.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            // Touches the CheckBox only when its state differs from the bound value, so an
            // unchanged value makes no call.
            if (this.checkBox.isChecked() != checked) {
                this.checkBox.setChecked(checked);
            }
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            this.countLayout.setVisibility(leftContainerVisibility);
            this.selectedLayout.setVisibility(rightContainerVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0L) {
            TextViewBindingAdapter.setText(this.countView, countText);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            // A null icon clears the image.
            this.iconView.setImageDrawable(iconValue);
        }
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        // Every setter stores its value before setting its bit under the lock, so a pass that sees
        // the bit also sees the value it guards.
        this.enabledValue = enabled;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public final void setTitle(String title) {
        this.titleText = title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitleText = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public final void setIcon(Drawable icon) {
        this.iconValue = icon;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public final void setCount(String count) {
        this.countText = count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public final void setChecked(Boolean checked) {
        this.checkedValue = checked;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public final void setSelected(Boolean selected) {
        this.selectedValue = selected;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
