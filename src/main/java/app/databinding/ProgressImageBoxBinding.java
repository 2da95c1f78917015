/*
 * Drives two included circular-progress bindings from two counts and one icon. setCount, setTotal
 * and setIcon store their values and set their own dirty bits. executeBindings turns each count
 * into a visibility for one child and gives both children the same icon. It then flushes both
 * children's pending bindings in the same pass. Invalidation, pending checks and the lifecycle
 * owner are passed down to both children, so the parent and its includes update as one unit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.WidthSquareConstraintLayout;

public final class ProgressImageBoxBinding extends IconCountBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Both included slots, 1 and 2, use the same part layout placed under the root at slot 0.
        // mapBindings creates them as child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[]{"part_circular_progress_image_box_depositing", "part_circular_progress_image_box_depositing"},
            new int[]{1, 2},
            new int[]{R.layout.part_circular_progress_image_box_depositing,
                R.layout.part_circular_progress_image_box_depositing});
    }

    /**
     * Bits 0x1 and 0x2 mark child changes, 0x4 setCount, 0x8 setTotal, 0x10 setIcon and 0x20 a
     * full invalidation.
     */
    public long dirtyFlags = -1L;

    public ProgressImageBoxBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ProgressImageBoxBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, (CircleProgressBinding) bindings[2],
            (CircleProgressBinding) bindings[1]);
        ((WidthSquareConstraintLayout) bindings[0]).setTag(null);
        // link the included bindings to this one
        ViewDataBinding firstView = this.firstView;
        // With mContainingBinding set, each child sends its rebind requests through this binding
        // instead of scheduling them itself.
        if (firstView != null) {
            firstView.mContainingBinding = this;
        }
        ViewDataBinding secondView = this.secondView;
        if (secondView != null) {
            secondView.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer secondCount = mSecondCount;
        Integer firstCount = mFirstCount;
        boolean androidxDatabindingViewDataBindingSafeUnboxSecondCountGE0 = false;
        int firstCountGE0ViewVISIBLEViewGONE = 0;
        Drawable icon = mIcon;
        boolean androidxDatabindingViewDataBindingSafeUnboxFirstCountGE0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxSecondCountGE0ViewVISIBLEViewGONE = 0;

        // Mask 0x24 (setCount or a full invalidation) recomputes the first child's visibility from
        // the value given to setCount. For example, setCount(-1) gives GONE, while setCount(null)
        // unboxes to 0 and gives VISIBLE.
        if ((dirtyFlags & 0x24L) != 0) {


            // read safeUnbox(secondCount) >= 0
            androidxDatabindingViewDataBindingSafeUnboxSecondCountGE0 = (ViewDataBinding.safeUnbox(secondCount)) >= 0;
            if((dirtyFlags & 0x24L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSecondCountGE0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read safeUnbox(secondCount) >= 0 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxSecondCountGE0ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxSecondCountGE0) ? (View.VISIBLE) : (View.GONE));
        }

        // Mask 0x28 (setTotal or a full invalidation) does the same for the second child, using
        // the value given to setTotal. Any value of 0 or more, or null, shows it.
        if ((dirtyFlags & 0x28L) != 0) {


            // read safeUnbox(firstCount) >= 0
            androidxDatabindingViewDataBindingSafeUnboxFirstCountGE0 = (ViewDataBinding.safeUnbox(firstCount)) >= 0;
            if((dirtyFlags & 0x28L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFirstCountGE0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(firstCount) >= 0 ? View.VISIBLE : View.GONE
                firstCountGE0ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFirstCountGE0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Visibility is set directly on the child's root view, and refresh is then called on
            // that child.
            this.firstView.mRoot.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSecondCountGE0ViewVISIBLEViewGONE);

            this.firstView.refresh();
        }
        // Mask 0x30 (setIcon or a full invalidation) gives both children the same drawable.
        if ((dirtyFlags & 0x30L) != 0) {

            this.firstView.setIcon(icon);
            this.secondView.setIcon(icon);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.secondView.mRoot.setVisibility(firstCountGE0ViewVISIBLEViewGONE);

            this.secondView.refresh();
        }
        // Both children are flushed on every pass, even when none of this binding's bits are set,
        // so their own pending changes are applied here too.
        this.secondView.executePendingBindings();
        this.firstView.executePendingBindings();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child also counts, so that executePendingBindings on this
        // binding reaches them.
        if (this.secondView.hasPendingBindings()) {
            return true;
        }
        if (this.firstView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 passes the 0x24, 0x28 and 0x30 masks, so the next pass recomputes
            // both visibilities and the icon.
            this.dirtyFlags = 0x20L;
        }
        // The children are invalidated as well, so a full rebind redraws their own bound values.
        this.secondView.invalidateAll();
        this.firstView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstView((CircleProgressBinding) object, fieldId);
            case 1:
                return onChangeSecondView((CircleProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstView(CircleProgressBinding FirstView, int fieldId) {
        // Only field id 0 marks the first child dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondView(CircleProgressBinding SecondView, int fieldId) {
        // Only field id 0 marks the second child dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner to both children lets their LiveData observers follow the same
        // lifecycle as this binding.
        this.secondView.setLifecycleOwner(lifecycleOwner);
        this.firstView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setCount(Integer Count) {
        // setCount fills mSecondCount, which controls firstView's visibility. setTotal fills
        // mFirstCount, which controls secondView's visibility.
        this.mSecondCount = Count;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // setCount, setIcon and setTotal report property ids 1, 9 and 14.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        this.mIcon = Icon;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTotal(Integer Total) {
        this.mFirstCount = Total;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

}
