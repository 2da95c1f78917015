/*
 * Binds a toolbar layout to six values set through setters: backButtonVisible, visibleA to
 * visibleD and title. Each setter stores its value, sets its own bit, notifies listeners and
 * requests a rebind. executeBindings snapshots the bits and updates only the matching views. The
 * left, help and right layouts turn visible, clickable and focusable when their value is true, and
 * INVISIBLE and inert otherwise. visibleC and visibleD switch the left button image and the whole
 * toolbar between VISIBLE and GONE. A null Boolean counts as false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import textadapters.TextBindingAdapters;

public final class ToolbarBinding2 extends ToolbarBinding
{
    /**
     * Slots 6 to 9 are located by id during mapping but not kept in fields; the bound views in
     * slots 0 to 5 are passed on by the constructor.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    /**
     * Slot 0, the root of the layout; only its visibility is bound, through visibleD.
     */
    public final Toolbar toolbar;

    static {
        (viewsWithIds = new SparseIntArray()).put(R.id.toolbar_left_button_image, 6);
        ToolbarBinding2.viewsWithIds.put(R.id.toolbar_left_button_to_help_image, 7);
        ToolbarBinding2.viewsWithIds.put(R.id.layout_toolbar_title, 8);
        ToolbarBinding2.viewsWithIds.put(R.id.toolbar_right_button_image, 9);
    }

    public ToolbarBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, (IncludedLayouts) null, ToolbarBinding2.viewsWithIds));
    }

    private ToolbarBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slots 1 to 5 go to the superclass in the order it declares; the casts fail if the layout
        // puts other view types there.
        super(bindingComponent, view, (View) bindings[5], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (CustomTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.leftButtonView.setTag((Object) null);
        this.leftLayout.setTag((Object) null);
        this.helpLayout.setTag((Object) null);
        this.rightLayout.setTag((Object) null);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag((Object) null);
        this.titleView.setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Bits: 0x1 back button, 0x2 visibleA, 0x4 visibleB, 0x8 visibleC, 0x10 visibleD, 0x20
        // title, 0x40 full invalidation. Bits from 0x80 up are only recorded locally.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each value is read once so the whole pass works on one consistent set.
        final Boolean backButtonVisible = this.backButtonVisible;
        final Boolean visibleA = this.visibleA;
        final Boolean visibleB = this.visibleB;
        final Boolean visibleC = super.visibleC;
        final Boolean visibleD = super.visibleD;
        final String title = this.title;
        boolean leftEnabled = false;
        int leftVisibility = 0;
        // For backButtonVisible null, safeUnbox gives false, so leftLayout becomes INVISIBLE (4),
        // not clickable and not focusable.
        if ((dirtyFlags & 0x41L) != 0x0L) {
            leftEnabled = ViewDataBinding.safeUnbox(backButtonVisible);
            dirtyFlags |= leftEnabled ? 0x10000L : 0x8000L;
            // INVISIBLE (4) keeps the layout space, so the title does not shift when side buttons
            // are hidden. visibleC and visibleD use GONE (8) instead.
            leftVisibility = leftEnabled ? 0 : 4;
        }
        boolean helpEnabled = false;
        int helpVisibility = 0;
        if ((dirtyFlags & 0x42L) != 0x0L) {
            helpEnabled = ViewDataBinding.safeUnbox(visibleA);
            dirtyFlags |= helpEnabled ? 0x400L : 0x200L;
            helpVisibility = helpEnabled ? 0 : 4;
        }
        boolean rightEnabled = false;
        int rightVisibility = 0;
        if ((dirtyFlags & 0x44L) != 0x0L) {
            rightEnabled = ViewDataBinding.safeUnbox(visibleB);
            dirtyFlags |= rightEnabled ? 0x1000L : 0x800L;
            rightVisibility = rightEnabled ? 0 : 4;
        }
        // Driven by visibleC under mask 0x48.
        int leftButtonVisibility = 0;
        if ((dirtyFlags & 0x48L) != 0x0L) {
            final boolean leftButtonShown = ViewDataBinding.safeUnbox(visibleC);
            dirtyFlags |= leftButtonShown ? 0x4000L : 0x2000L;
            leftButtonVisibility = leftButtonShown ? 0 : 8;
        }
        // Driven by visibleD under mask 0x50; false removes the whole toolbar from the layout.
        int toolbarVisibility = 0;
        if ((dirtyFlags & 0x50L) != 0x0L) {
            final boolean toolbarShown = ViewDataBinding.safeUnbox(visibleD);
            dirtyFlags |= toolbarShown ? 0x100L : 0x80L;
            toolbarVisibility = toolbarShown ? 0 : 8;
        }
        // Title changes (0x20) or a full invalidation (0x40) push the title text.
        final long titleFlags = dirtyFlags & 0x60L;
        if ((dirtyFlags & 0x48L) != 0x0L) {
            this.leftButtonView.setVisibility(leftButtonVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0x0L) {
            // Clickable and focusable follow visibility, so a hidden layout cannot receive taps or
            // focus.
            this.leftLayout.setClickable(leftEnabled);
            this.leftLayout.setFocusable(leftEnabled);
            this.leftLayout.setVisibility(leftVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0x0L) {
            this.helpLayout.setClickable(helpEnabled);
            this.helpLayout.setFocusable(helpEnabled);
            this.helpLayout.setVisibility(helpVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0x0L) {
            this.rightLayout.setClickable(rightEnabled);
            this.rightLayout.setFocusable(rightEnabled);
            this.rightLayout.setVisibility(rightVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0x0L) {
            this.toolbar.setVisibility(toolbarVisibility);
        }
        if (titleFlags != 0x0L) {
            // The title is applied through the shared text adapter rather than by calling setText
            // on the view directly.
            TextBindingAdapters.setText(this.titleView, title);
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
            // Bit 0x40 is in every mask of executeBindings, so the next pass refreshes all six
            // parts.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no change is reported.
        return false;
    }

    @Override
    public final void setVisibleC(final Boolean visibleC) {
        this.visibleC = visibleC;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(27);
        this.requestRebind();
    }

    @Override
    public final void setVisibleD(final Boolean visibleD) {
        this.visibleD = visibleD;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(28);
        this.requestRebind();
    }

    @Override
    public final void setBackButtonVisible(final Boolean backButtonVisible) {
        this.backButtonVisible = backButtonVisible;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(29);
        this.requestRebind();
    }

    @Override
    public final void setVisibleA(final Boolean visibleA) {
        this.visibleA = visibleA;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(30);
        this.requestRebind();
    }

    @Override
    public final void setVisibleB(final Boolean visibleB) {
        this.visibleB = visibleB;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public final void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(34);
        this.requestRebind();
    }
}
