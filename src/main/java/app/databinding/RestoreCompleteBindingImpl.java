/*
 * Fills the restore-complete screen from a MainViewModel. For each of three data kinds it shows or
 * hides a row by its completed count and writes the status text and a formatted count; it also
 * writes the total size text. Values, including the current values of the status LiveData, are
 * read from the model without registering observers, so they refresh only when setModel or
 * invalidateAll marks them dirty. Fixed icons and labels are applied only on invalidateAll.
 * Changes inside the three rows set their own bits, which only lead to executing those rows.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import adapters.BindingAdapters;
import resources.DrawableLoader;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public final class RestoreCompleteBindingImpl extends RestoreCompleteBinding {

  /**
   * Thirteen slots; all three rows come from the same part_list_completed_multiple_data layout,
   * included in slot 2 at slots 3, 4 and 5.
   */
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(13);

  public static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES.setIncludes(2, new String[] {"part_list_completed_multiple_data", "part_list_completed_multiple_data", "part_list_completed_multiple_data"}, new int[] {3, 4, 5}, new int[] {R.layout.part_list_completed_multiple_data, R.layout.part_list_completed_multiple_data, R.layout.part_list_completed_multiple_data});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.layout_restore_complete_content, 6);
    VIEW_IDS.put(R.id.restore_complete_header, 7);
    VIEW_IDS.put(R.id.restore_complete_message, 8);
    VIEW_IDS.put(R.id.layout_restore_complete_completed_label, 9);
    VIEW_IDS.put(R.id.restore_complete_completed_label, 10);
    VIEW_IDS.put(R.id.divider, 11);
    VIEW_IDS.put(R.id.restore_complete_finish_button, 12);
  }

  public long dirtyFlags = -1;

  /**
   * mapBindings walks the root once, filling 13 slots through INCLUDES and VIEW_IDS.
   */
  public RestoreCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
  }

  private RestoreCompleteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is the completed text and slot 2 its layout; slots 3 to 5 follow the INCLUDES order,
    // giving the address, picture and video rows.
    super(bindingComponent, root, ((CompletedDataItemBaseBinding) bindings[3]), ((CompletedDataItemBaseBinding) bindings[4]), ((CompletedDataItemBaseBinding) bindings[5]), ((CustomTextView) bindings[1]), ((ConstraintLayout) bindings[2]), ((CustomButton) bindings[12]), ((ImageView) bindings[7]));
    setContainedBinding(this.addressItem);
    setContainedBinding(this.pictureItem);
    setContainedBinding(this.videoItem);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.completedText.setTag(null);
    this.completedLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // No other method sets 0x10; that bit alone triggers the icon and label block, and it also
      // passes the 0x18 model mask.
      dirtyFlags = 0x10L;
    }
    addressItem.invalidateAll();
    pictureItem.invalidateAll();
    videoItem.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Each row keeps its own flags, so all three are checked after the parent.
    if (addressItem.hasPendingBindings()) {
        return true;
    }
    if (pictureItem.hasPendingBindings()) {
        return true;
    }
    if (videoItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 35 is the variable id of the model
    if (35 == variableId) {
      setModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setModel(MainViewModel Model) {
    this.model = Model;
    synchronized(this) {
      // 0x8 refreshes the model-driven views but not icons or labels, which stay as the last
      // invalidateAll set them.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    addressItem.setLifecycleOwner(lifecycleOwner);
    pictureItem.setLifecycleOwner(lifecycleOwner);
    videoItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 to 2 map the picture, video and address rows to bits 0x1, 0x2 and 0x4. Neither mask
    // below includes these bits, so such a change only reruns the rows through executeBindingsOn.
    switch (localFieldId) {
      case 0 :
        return onChangePictureItem((CompletedDataItemBaseBinding) object, fieldId);
      case 1 :
        return onChangeVideoItem((CompletedDataItemBaseBinding) object, fieldId);
      case 2 :
        return onChangeAddressItem((CompletedDataItemBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePictureItem(CompletedDataItemBaseBinding PictureItem, int fieldId) {
    // field id 0 stands for any change
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVideoItem(CompletedDataItemBaseBinding VideoItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddressItem(CompletedDataItemBaseBinding AddressItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps bits set during this pass for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MainViewModel model = this.model;
    String modelAddressStatus = null;
    String modelPictureStatus = null;
    String modelVideoStatus = null;
    String modelTotalSizeText = null;
    String rootResourcesGetStringCountModelAddressCount = null;
    String rootResourcesGetStringPictureCountModelPictureCount = null;
    String rootResourcesGetStringCountModelVideoCount = null;
    // These default to 0, which is View.VISIBLE, but when 0x18 is clear no visibility is applied
    // at all.
    int modelAddressCountVisibility = 0;
    int modelPictureCountVisibility = 0;
    int modelVideoCountVisibility = 0;

    // 0x18 means invalidateAll or setModel. With a null model every count stays 0 and every status
    // null, so all rows show with a formatted zero.
    if ((dirtyFlags & 0x18L) != 0) {
        int modelVideoCount = 0;
        int modelAddressCount = 0;
        int modelPictureCount = 0;
        if (model != null) {
          modelVideoCount = model.completedVideoCount;
          modelTotalSizeText = model.totalSizeText;
          modelAddressCount = model.completedAddressCount;
          // getValue yields only the current value; later changes to these LiveData fields do not
          // mark this binding dirty.
          modelAddressStatus = model.addressStatus.getValue();
          modelVideoStatus = model.videoStatus.getValue();
          modelPictureStatus = model.pictureStatus.getValue();
          modelPictureCount = model.completedPictureCount;
        }
        Resources rootResources = getRoot().getResources();
        // Address and video counts are formatted into R.string.count, while pictures use
        // R.string.picture_count.
        rootResourcesGetStringCountModelVideoCount = rootResources.getString(R.string.count, modelVideoCount);
        // a count of -1 hides the item
        boolean modelVideoCountInt1 = modelVideoCount == -1;
        boolean modelAddressCountInt1 = modelAddressCount == -1;
        rootResourcesGetStringCountModelAddressCount = rootResources.getString(R.string.count, modelAddressCount);
        rootResourcesGetStringPictureCountModelPictureCount = rootResources.getString(R.string.picture_count, modelPictureCount);
        boolean modelPictureCountInt1 = modelPictureCount == -1;

          if((dirtyFlags & 0x18L) != 0) {
            if(modelVideoCountInt1) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
          }
          if((dirtyFlags & 0x18L) != 0) {
            if(modelAddressCountInt1) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
          }
          if((dirtyFlags & 0x18L) != 0) {
            if(modelPictureCountInt1) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
          }

        // For example, completedVideoCount -1 makes the video row GONE, while 3 makes it VISIBLE
        // with R.string.count formatted with 3 as its date text.
        modelVideoCountVisibility = ((modelVideoCountInt1) ? (View.GONE) : (View.VISIBLE));
        modelAddressCountVisibility = ((modelAddressCountInt1) ? (View.GONE) : (View.VISIBLE));
        modelPictureCountVisibility = ((modelPictureCountInt1) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.addressItem.getRoot().setVisibility(modelAddressCountVisibility);
      this.addressItem.setStatusText(modelAddressStatus);
      this.addressItem.setDateText(rootResourcesGetStringCountModelAddressCount);
      this.pictureItem.getRoot().setVisibility(modelPictureCountVisibility);
      this.pictureItem.setStatusText(modelPictureStatus);
      this.pictureItem.setDateText(rootResourcesGetStringPictureCountModelPictureCount);
      this.videoItem.getRoot().setVisibility(modelVideoCountVisibility);
      this.videoItem.setStatusText(modelVideoStatus);
      this.videoItem.setDateText(rootResourcesGetStringCountModelVideoCount);

      // A null totalSizeText is passed straight to BindingAdapters.setText.
      BindingAdapters.setText(this.completedText, modelTotalSizeText);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Each row gets a fixed icon and label here, so later setModel calls never reload drawables.
      this.addressItem.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_address));
      this.addressItem.setDetailText(getRoot().getResources().getString(R.string.progress_address));
      this.pictureItem.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_picture));
      this.pictureItem.setDetailText(getRoot().getResources().getString(R.string.progress_picture));
      this.videoItem.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_video));
      this.videoItem.setDetailText(getRoot().getResources().getString(R.string.progress_video));
    }
    // Rows execute after the parent has set their values, so their own bindings see this pass's
    // data.
    executeBindingsOn(addressItem);
    executeBindingsOn(pictureItem);
    executeBindingsOn(videoItem);
  }
}
