/*
 * Binds an icon drawable and a title string, set through setIcon and setTitle, onto an ImageView
 * and a TextView. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then writes only the views whose bit, or the full-rebind bit 0x4, is set.
 * Nothing is observed, so onFieldChange always returns false.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;

public final class MenuItemBinding2 extends IconTitleBinding {

  // 0x1: icon, 0x2: title, 0x4: full rebind
  public long dirtyFlags = -1L;

  public MenuItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private MenuItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
        (TextView) bindings[2]);
    this.container.setTag(null);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is needed, because both write masks (0x5 and 0x6) include 0x4.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        android.graphics.drawable.Drawable icon = null;
        java.lang.String title = null;
        // The fields are read after the flags are cleared, so a setter that lands during the pass
        // leaves its bit set for a following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        icon = this.icon;
        title = this.title;

        // Example: after setTitle alone the flags are 0x2, so this 0x5 test fails and only the
        // title is written. A null icon is passed straight to setImageDrawable, which clears the
        // image.
        if ((dirtyFlags & 0x5L) != 0) {

            this.iconView.setImageDrawable(icon);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setText(this.titleView, title);
        }
    }
}
