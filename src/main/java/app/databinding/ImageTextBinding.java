/*
 * Concrete binding for an icon-and-text row. setIcon and setText store a value, set a dirty bit
 * and request a rebind; executeBindings later pushes only the values whose bits are set onto the
 * views. Bit 1 marks the icon and bit 2 the text. Bit 4, set by invalidateAll, forces every view
 * update, including the balloon styling.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.BindingAdapters;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class ImageTextBinding
        extends IconTextBinding2 {

    /**
     * dirty flags
     */
    public long dirtyFlags = -1;

    public ImageTextBinding(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private ImageTextBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
        super(component, root, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (CustomTextView) bindings[3], (ImageView) bindings[4]);

        iconView.setTag(null);
        container.setTag(null);
        textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        badgeView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long dirtyFlag;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running at the same time
            // sets a bit for the next pass instead of being lost.
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }

        final Drawable iconValue = this.icon;

        final String textValue = this.text;

        // Mask 6 selects a text change or a full invalidation. After only setText, flags are 2: 2
        // & 6 = 2 updates the text, 2 & 5 = 0 leaves the icon, and 2 & 4 = 0 skips the balloon
        // calls.
        final long setBooleanFlags = dirtyFlag & 6;

        final boolean setGoneFlag = (dirtyFlag & 5) != 0;

        if (setGoneFlag) {
            iconView.setImageDrawable(iconValue);
        }

        // Only invalidateAll sets bit 4, so balloon styling runs on the first pass and on later
        // full invalidations.
        if ((dirtyFlag & 4) != 0) {
            BindingAdapters.setBalloonPart(container);
            BindingAdapters.setBalloonPart(badgeView);
        }

        if (setBooleanFlags != 0) {
            BindingAdapters.setText(textView, textValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Bit 4 alone suffices for a full pass, since masks 5 and 6 both include it.
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object localFieldObject, final int variationId) {
        return false;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {

            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {

            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
