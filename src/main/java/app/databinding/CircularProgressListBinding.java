/*
 * Drives two included circular-progress layouts from four bindable values. Two Integers each
 * decide one include's visibility, and a shared Drawable and String become both includes' icon and
 * title. Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * then applies only the outputs whose inputs changed and finally runs the includes' own passes.
 * Pending checks, invalidation and the lifecycle owner all pass down to the two includes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanretix.android.datatransfer.R;

public final class CircularProgressListBinding extends IconTextBinding {

    // views
    public static final IncludedLayouts INCLUDES;

    static {
        // Three slots: the view at index 0 includes the same part layout twice, into slots 1 and
        // 2, and each include gets its own child binding.
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"part_circular_progress_list_restoring", "part_circular_progress_list_restoring"}, new int[]{1, 2}, new int[]{R.layout.part_circular_progress_list_restoring, R.layout.part_circular_progress_list_restoring});
    }

    // variables
    public long dirtyFlags;

    public CircularProgressListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    private CircularProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the superclass's first include and slot 1 as its second.
        super(bindingComponent, root, (CircleProgressBase) bindings[2], (CircleProgressBase) bindings[1]);
        this.dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers each include as a child of this binding, so its rebind requests go through
        // this one.
        if (this.firstIcon != null) {
            setContainedBinding(this.firstIcon);
        }
        if (this.secondIcon != null) {
            setContainedBinding(this.secondIcon);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long __dirtyFlags;

        synchronized(this) {
            __dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer mTextColor = this.mTextColor;
        String mText = this.mText;
        Integer mIconTint = this.mIconTint;
        Drawable mIcon = this.mIcon;
        int firstIconVisibility;
        int secondIconVisibility = View.VISIBLE;

        // Bits 1 and 2 are change reports from the includes, 4 is setPrimaryProgress, 8 setTitle,
        // 16 setSecondaryProgress, 32 setIcon and 64 a full invalidation; masks 68, 72, 80 and 96
        // each pair one setter bit with 64.
        if ((__dirtyFlags & 68L) != 0L) {
            // read mTextColor.unbox() >= 0
            boolean textColorNotNegative = ViewDataBinding.safeUnbox(mTextColor) >= 0;
            if ((__dirtyFlags & 68L) != 0) {
                if (textColorNotNegative) {
                    __dirtyFlags |= 1024L;
                } else {
                    __dirtyFlags |= 512L;
                }
            }
            firstIconVisibility = textColorNotNegative ? View.VISIBLE : View.GONE;
        } else {
            // When neither bit 4 nor 64 is set, this value is never applied; the assignment only
            // satisfies Java's definite-assignment rule.
            firstIconVisibility = View.VISIBLE;
        }
        if ((__dirtyFlags & 80L) != 0L) {
            // read mIconTint.unbox() >= 0
            boolean iconTintNotNegative = ViewDataBinding.safeUnbox(mIconTint) >= 0;
            if ((__dirtyFlags & 80L) != 0) {
                if (iconTintNotNegative) {
                    __dirtyFlags |= 256L;
                } else {
                    __dirtyFlags |= 128L;
                }
            }
            secondIconVisibility = iconTintNotNegative ? View.VISIBLE : View.GONE;
        }
        if ((__dirtyFlags & 68L) != 0L) {
            this.firstIcon.getRoot().setVisibility(firstIconVisibility);
            this.firstIcon.refreshProgress();
        }
        if ((__dirtyFlags & 96L) != 0L) {
            // Both includes always receive the same icon and the same title.
            this.firstIcon.setIcon(mIcon);
            this.secondIcon.setIcon(mIcon);
        }
        if ((__dirtyFlags & 72L) != 0L) {
            this.firstIcon.setTitle(mText);
            this.secondIcon.setTitle(mText);
        }
        if ((__dirtyFlags & 80L) != 0L) {
            this.secondIcon.getRoot().setVisibility(secondIconVisibility);
            this.secondIcon.refreshProgress();
        }
        // The includes run their pending passes after this binding has pushed new values into
        // them, so those values take effect in this same pass.
        ViewDataBinding.executeBindingsOn(secondIcon);
        ViewDataBinding.executeBindingsOn(firstIcon);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, even when this binding's own flags are zero.
        if (this.secondIcon.hasPendingBindings()) {
            return true;
        }
        if (this.firstIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 64 replaces any pending bits and lies in every mask, and the includes are
            // invalidated too, so everything rebinds fully.
            this.dirtyFlags = 64L;
        }

        this.secondIcon.invalidateAll();
        this.firstIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets any LiveData the includes observe follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.secondIcon.setLifecycleOwner(lifecycleOwner);
        this.firstIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local ids 0 and 1 are the two includes' change reports, recorded as bits 1 and
                // 2.
                return onChangeFirstIcon((CircleProgressBase) object, fieldId);
            }
            case 1: {
                return onChangeSecondIcon((CircleProgressBase) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeFirstIcon(CircleProgressBase FirstIcon, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit and returns true; any other id is ignored.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondIcon(CircleProgressBase SecondIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPrimaryProgress(@Nullable Integer TextColor) {
        // The value is stored in mTextColor under bit 4, so only the first include's visibility is
        // recomputed.
        this.mTextColor = TextColor;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setIcon(@Nullable Drawable Icon) {
        // Bit 32 updates the icon of both includes.
        this.mIcon = Icon;
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void setTitle(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void setSecondaryProgress(@Nullable Integer IconTint) {
        // The value is stored in mIconTint under bit 16, which drives only the second include's
        // visibility.
        this.mIconTint = IconTint;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
