/*
 * Binds the deposit-extracting screen to a MainViewModel. The model's extractingMessage LiveData
 * becomes the message text, and its extractProgress LiveData becomes the progress of the
 * suspend-button include. A long bitmask, dirtyFlags, records what changed: setModel,
 * invalidateAll and the onFieldChange observer callbacks set bits, and requestRebind schedules the
 * work. executeBindings then takes and clears the mask under the lock and updates only the views
 * whose bits are set. The two included bindings are invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class DepositExtractingBindingImpl extends DepositExtractingBinding {

  /**
   * Nine slots; slots 1 and 3 are containers whose included layouts fill slots 4 and 5.
   */
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(9);

  public static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES.setIncludes(1, new String[] {"part_seek_bar"}, new int[] {4}, new int[] {R.layout.part_seek_bar});
    INCLUDES.setIncludes(3, new String[] {"part_suspend_button"}, new int[] {5}, new int[] {R.layout.part_suspend_button});
    // Views that have ids but no expressions get fixed slots 6 to 8, so mapBindings can place
    // them.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.deposit_extracting_scroll_view, 6);
    VIEW_IDS.put(R.id.deposit_extracting_header, 7);
    VIEW_IDS.put(R.id.deposit_extracting_message, 8);
  }

  /**
   * Starting at -1 sets every bit, so everything counts as pending until invalidateAll in the
   * constructor replaces the mask with 0x20.
   */
  public long dirtyFlags = -1;

  public DepositExtractingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
  }

  private DepositExtractingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, ((MaxWidthLayout) bindings[1]), ((ImageView) bindings[7]), ((CustomTextView) bindings[2]), ((MaxWidthBindingBase) bindings[5]), ((RelativeLayout) bindings[3]), ((SeekBarPairBinding) bindings[4]));
    this.contentLayout.setTag(null);
    this.messageText.setTag(null);
    setContainedBinding(this.seekBarInclude);
    this.suspendLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setContainedBinding(this.suspendButtonInclude);
    // Storing this binding under the root's dataBinding tag lets DataBindingUtil.getBinding return
    // it for the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // No other method sets 0x20, and every mask in executeBindings includes it, so every bound
      // view refreshes.
      dirtyFlags = 0x20L;
    }
    suspendButtonInclude.invalidateAll();
    seekBarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The includes keep their own flags, so a clean parent can still have pending work below it.
    if (suspendButtonInclude.hasPendingBindings()) {
        return true;
    }
    if (seekBarInclude.hasPendingBindings()) {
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
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    suspendButtonInclude.setLifecycleOwner(lifecycleOwner);
    seekBarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 1 and 2 match the updateLiveDataRegistration calls in executeBindings. Each handler sets
    // its own bit and returns true to request a rebind, and an unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeSeekBarInclude((MaxWidthBindingBase) object, fieldId);
      case 1 :
        return onChangeModelExtractingMessage((LiveData) object, fieldId);
      case 2 :
        return onChangeModelExtractProgress((LiveData) object, fieldId);
      case 3 :
        return onChangeSuspendButtonInclude((SeekBarPairBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSeekBarInclude(MaxWidthBindingBase SeekBarInclude, int fieldId) {
    // field id 0 stands for any change
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelExtractingMessage(LiveData ModelExtractingMessage,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelExtractProgress(LiveData ModelExtractProgress,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSuspendButtonInclude(SeekBarPairBinding SuspendButtonInclude,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Copying and then clearing under the lock means changes that arrive during the update set
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<String> modelExtractingMessage = null;
    LiveData<Integer> modelExtractProgress = null;
    String modelExtractingMessageGetValue = null;
    Integer modelExtractProgressGetValue = null;
    MainViewModel model = this.model;

    // 0x36 is the union of the two masks below, so the model is read only when some bound value
    // may have changed.
    if ((dirtyFlags & 0x36L) != 0) {
        // 0x32 covers invalidateAll, setModel and an extractingMessage change. It re-points
        // observer slot 1 at the current model's LiveData, or clears the slot when the model is
        // null.
        if ((dirtyFlags & 0x32L) != 0) {
          if (model != null) {
            modelExtractingMessage = model.extractingMessage;
          }
          updateLiveDataRegistration(1, modelExtractingMessage);

          if (modelExtractingMessage != null) {
            modelExtractingMessageGetValue = modelExtractingMessage.getValue();
          }
        }
        // 0x34 does the same for extractProgress on slot 2. For example, a progress change alone
        // sets 0x4, which passes this mask but not 0x32, so the message text is left untouched.
        if ((dirtyFlags & 0x34L) != 0) {
          if (model != null) {
            modelExtractProgress = model.extractProgress;
          }
          updateLiveDataRegistration(2, modelExtractProgress);

          if (modelExtractProgress != null) {
            modelExtractProgressGetValue = modelExtractProgress.getValue();
          }
        }
    }
    if ((dirtyFlags & 0x32L) != 0) {
      BindingAdapters.setText(this.messageText, modelExtractingMessageGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      // A null model or a LiveData without a value passes null here.
      this.suspendButtonInclude.setProgress(modelExtractProgressGetValue);
    }
    // Children run their own pending bindings after the parent has pushed progress into them.
    executeBindingsOn(suspendButtonInclude);
    executeBindingsOn(seekBarInclude);
  }
}
