/*
 * Holds the views of an onboarding permission layout that has no binding expressions. The
 * constructor maps five views into slots (the root at 0; the content, description, guide image and
 * next button at 1 to 4) and passes the next button to the base class. executeBindings only clears
 * the dirty flags, because there is nothing to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class OnboardingPermissionBinding extends ButtonBinding {
  @NonNull
  public static final SparseIntArray viewIds;

  static {
    // Each id gets a fixed slot, so mapBindings can find these views by id.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.layout_onboarding_permission_content, 1);
    viewIds.put(R.id.description, 2);
    viewIds.put(R.id.permission_guide, 3);
    viewIds.put(R.id.next_button, 4);
  }

  public long dirtyFlags = -1L;

  public OnboardingPermissionBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private OnboardingPermissionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (CustomButton) bindings[4]);
    final CustomTextView objdescription = (CustomTextView) bindings[2];
    final ConstraintLayout objlayoutOnboardingPermissionContent = (ConstraintLayout) bindings[1];
    final ImageView objpermissionGuide = (ImageView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used. It marks the pending first pass, which clears it without
        // writing any view.
        dirtyFlags = 0x1L;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable is registered here, so no field change can require a pass.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
