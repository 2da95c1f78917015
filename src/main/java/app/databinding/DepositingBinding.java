/*
 * Binds a MainViewModel's LiveData counters to a progress screen: three cards for remaining
 * address, picture and video counts, four rows that each show a count and a total, a title seek
 * bar, a remaining-time label, and two containers whose visibility follows those rows.
 * onFieldChange only sets a bit in mDirtyFlags. setViewModel and invalidateAll also set bits and
 * then request a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-reads only the LiveData whose bits or dependents are dirty, re-registers observers, and
 * pushes values to views and nested bindings. Bits 0 to 21 follow the onFieldChange ids, so
 * registration ids, switch cases and the closing flag mapping must stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;
import accessibility.AccessibilityBindingAdapter;
import resources.DrawableLoader;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Extends ProgressLayoutBinding, whose constructor receives the views and nested bindings. This
 * class adds the dirty-bit bookkeeping and the rules that turn view-model values into titles,
 * checked states and visibilities.
 */
public final class DepositingBinding extends ProgressLayoutBinding {
  /**
   * Tells mapBindings which containers hold included layouts. For each container it gives the
   * layout names, the slot in the 21-entry bindings array that receives the nested binding, and
   * the layout resource. It is filled once in the static block and shared by every instance.
   */
  public static final IncludedLayouts sIncludes;

  /**
   * Maps view ids to their slots 16 to 20 in the bindings array, so mapBindings can find those
   * views by id.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    // The array has 21 slots: 0 to 6 are views whose tags the constructor clears, 7 to 15 are
    // included bindings, and 16 to 20 come from sViewsWithIds. The count must match the 21 passed
    // to mapBindings in the public constructor.
    sIncludes = new IncludedLayouts(21);
    // Container 1 holds one include, whose binding lands in slot 7. The three arrays are parallel,
    // so their lengths must agree.
    sIncludes.setIncludes(1, 
        new String[] {"part_seek_bar"},
        new int[] {7},
        new int[] {R.layout.part_seek_bar});
    // Containers 3 and 4 each include the same layout twice, in slots 8–9 and 10–11, so each copy
    // gets its own binding object.
    sIncludes.setIncludes(3, 
        new String[] {"part_double_circular_progress_box","part_double_circular_progress_box"},
        new int[] {8,9},
        new int[] {R.layout.part_double_circular_progress_box,R.layout.part_double_circular_progress_box});
    sIncludes.setIncludes(4, 
        new String[] {"part_double_circular_progress_box","part_double_circular_progress_box"},
        new int[] {10,11},
        new int[] {R.layout.part_double_circular_progress_box,R.layout.part_double_circular_progress_box});
    // Container 5 includes one layout three times, in slots 12 to 14.
    sIncludes.setIncludes(5, 
        new String[] {"part_list_completed_data","part_list_completed_data","part_list_completed_data"},
        new int[] {12,13,14},
        new int[] {R.layout.part_list_completed_data,R.layout.part_list_completed_data,R.layout.part_list_completed_data});
    // The single include in container 6 lands in slot 15.
    sIncludes.setIncludes(6, 
        new String[] {"part_suspend_button"},
        new int[] {15},
        new int[] {R.layout.part_suspend_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.depositing_scroll_view, 16);
    sViewsWithIds.put(R.id.depositing_header, 17);
    sViewsWithIds.put(R.id.depositing_message, 18);
    sViewsWithIds.put(R.id.depositing_progress_div, 19);
    sViewsWithIds.put(R.id.progress_box_title, 20);
  }

  /**
   * Set of pending work. Bits 0 to 21 follow the onFieldChange ids, bit 22 marks a new view model
   * and bit 23 a full invalidation; higher bits are only ever set on the local copy inside
   * executeBindings. It starts as all ones, but the constructor's invalidateAll overwrites it with
   * bit 23 before any binding runs. Every access is inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  /**
   * mapBindings walks the inflated tree from root and fills the 21-slot array, which is then
   * handed to the private constructor.
   */
  public DepositingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  /**
   * The slot order in the super call must match ProgressLayoutBinding's constructor parameters. A
   * mismatch can surface as a ClassCastException during inflation, or as a value bound to the
   * wrong view.
   */
  private DepositingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (ConstraintLayout) bindings[5]
      , (ConstraintLayout) bindings[1]
      , (ImageView) bindings[17]
      , (MaxWidthBindingBase) bindings[15]
      , (RelativeLayout) bindings[6]
      , (ItemProgressBinding) bindings[12]
      , (ItemProgressBinding) bindings[13]
      , (ItemProgressBinding) bindings[14]
      , (ConstraintLayout) bindings[4]
      , (IconCountBinding) bindings[8]
      , (IconCountBinding) bindings[9]
      , (IconCountBinding) bindings[10]
      , (IconCountBinding) bindings[11]
      , (CustomTextView) bindings[2]
      , (SeekBarPairBinding) bindings[7]
      , (ConstraintLayout) bindings[3]
      );
    // Clears the tags that mapBindings relied on to find these views once the views are held in
    // fields.
    this.headerLayout.setTag(null);
    this.bodyLayout.setTag(null);
    // Registers each included binding as contained in this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.spinner);
    this.overlay.setTag(null);
    setContainedBinding(this.cardOne);
    setContainedBinding(this.cardTwo);
    setContainedBinding(this.cardThree);
    this.footer.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setContainedBinding(this.itemOne);
    setContainedBinding(this.itemTwo);
    setContainedBinding(this.itemThree);
    setContainedBinding(this.itemFour);
    this.label.setTag(null);
    setContainedBinding(this.titleBinding);
    this.bottomBar.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Sets bit 23 and requests a rebind, so the first executeBindings reads every LiveData and
    // applies the static icons.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so bits already pending are dropped. Nothing is lost
        // because bit 23 is in every mask that reads a view-model value, so all of them are
        // recomputed.
        mDirtyFlags = 0x800000L;
    }
    // Nested bindings are invalidated one by one, since their own state is not covered by this
    // binding's bits.
    titleBinding.invalidateAll();
    itemOne.invalidateAll();
    itemTwo.invalidateAll();
    itemThree.invalidateAll();
    itemFour.invalidateAll();
    cardOne.invalidateAll();
    cardTwo.invalidateAll();
    cardThree.invalidateAll();
    spinner.invalidateAll();
    // Schedules executeBindings instead of running it inline.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Checks this binding's own flags under the lock first. The nested bindings are then polled in
    // a fixed order, and the first one with pending work answers true.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleBinding.hasPendingBindings()) {
        return true;
    }
    if (itemOne.hasPendingBindings()) {
        return true;
    }
    if (itemTwo.hasPendingBindings()) {
        return true;
    }
    if (itemThree.hasPendingBindings()) {
        return true;
    }
    if (itemFour.hasPendingBindings()) {
        return true;
    }
    if (cardOne.hasPendingBindings()) {
        return true;
    }
    if (cardTwo.hasPendingBindings()) {
        return true;
    }
    if (cardThree.hasPendingBindings()) {
        return true;
    }
    if (spinner.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(MainViewModel viewModel) {
    // The field is written outside the lock. Bit 22 is in every read mask, so the next pass
    // re-reads and re-registers each LiveData against the new view model, or drops them all if it
    // is null.
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x400000L;
    }
    notifyPropertyChanged(35);
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the same owner to every nested binding, so any LiveData they observe follows the same
    // lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    titleBinding.setLifecycleOwner(lifecycleOwner);
    itemOne.setLifecycleOwner(lifecycleOwner);
    itemTwo.setLifecycleOwner(lifecycleOwner);
    itemThree.setLifecycleOwner(lifecycleOwner);
    itemFour.setLifecycleOwner(lifecycleOwner);
    cardOne.setLifecycleOwner(lifecycleOwner);
    cardTwo.setLifecycleOwner(lifecycleOwner);
    cardThree.setLifecycleOwner(lifecycleOwner);
    spinner.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Each handler here reacts only to a whole-object change, BR._all, which is how LiveData updates
   * are reported. On a match it ORs in the bit 1 << localFieldId, bit 0 in this case, and returns
   * true so a rebind is requested. Any other field id returns false and triggers nothing.
   */
  private boolean onChangeViewModelVideoCount(LiveData ViewModel_videoCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 1 drives the second card's title, checked state and visibility.
   */
  private boolean onChangeViewModelPictureCount(LiveData ViewModel_pictureCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 2 drives the first card, which shows the address count.
   */
  private boolean onChangeViewModelAddressCount(LiveData ViewModel_addressCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * No read mask in executeBindings contains bit 3 or the other nested-binding bits (5, 6, 9, 12,
   * 13, 17, 18, 19). Such a change therefore reads no value here, and its pass only reaches the
   * nested executePendingBindings calls at the end.
   */
  private boolean onChangeSpinner(MaxWidthBindingBase Spinner, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 4 is the second row's count. It is also in mask 0xc08510, so it reruns the bottomBar
   * decision.
   */
  private boolean onChangeViewModelDepositUpper(LiveData ViewModel_depositUpper, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeTitleBinding(SeekBarPairBinding TitleBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeCardThree(ItemProgressBinding CardThree, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 7 feeds only the title seek bar's progress.
   */
  private boolean onChangeViewModelGroup3Progress(LiveData ViewModel_group3Progress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 8 is the first row's count and the fallback operand of that row's visibility.
   */
  private boolean onChangeViewModelGroup1Progress(LiveData ViewModel_group1Progress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeItemFour(IconCountBinding ItemFour, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 10 is the first row's total and the first operand of its visibility.
   */
  private boolean onChangeViewModelGroup2Progress(LiveData ViewModel_group2Progress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 11 feeds only the remaining-time label.
   */
  private boolean onChangeViewModelRemainingTimeSeconds(LiveData ViewModel_remainingTimeSeconds, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeItemThree(IconCountBinding ItemThree, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeItemTwo(IconCountBinding ItemTwo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 14 is the fourth row's total and the first operand of its visibility, which in turn
   * decides footer.
   */
  private boolean onChangeViewModelSuspendCount(LiveData ViewModel_suspendCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 15 is the second row's total and the first operand of that row's visibility.
   */
  private boolean onChangeViewModelRestoreProgress(LiveData ViewModel_restoreProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 16 is the fourth row's count. Its LiveData is obtained through getLowerRightProgress()
   * rather than through a field.
   */
  private boolean onChangeViewModelDepositState(LiveData ViewModel_depositState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeCardOne(ItemProgressBinding CardOne, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeCardTwo(ItemProgressBinding CardTwo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40000L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeItemOne(IconCountBinding ItemOne, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80000L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 20 is the third row's count and the fallback operand of that row's visibility.
   */
  private boolean onChangeViewModelSessionTime(LiveData ViewModel_sessionTime, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100000L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Bit 21 is the third row's total and the first operand of its visibility.
   */
  private boolean onChangeViewModelRestoreRemaining(LiveData ViewModel_restoreRemaining, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200000L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateLiveDataRegistration or used for a nested binding.
    // Case n always calls the handler that sets bit 1 << n, so adding a source means keeping the
    // id, the case and the mask bits in step.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelVideoCount((LiveData) object, fieldId);
        case 1 :
            return onChangeViewModelPictureCount((LiveData) object, fieldId);
        case 2 :
            return onChangeViewModelAddressCount((LiveData) object, fieldId);
        case 3 :
            return onChangeSpinner((MaxWidthBindingBase) object, fieldId);
        case 4 :
            return onChangeViewModelDepositUpper((LiveData) object, fieldId);
        case 5 :
            return onChangeTitleBinding((SeekBarPairBinding) object, fieldId);
        case 6 :
            return onChangeCardThree((ItemProgressBinding) object, fieldId);
        case 7 :
            return onChangeViewModelGroup3Progress((LiveData) object, fieldId);
        case 8 :
            return onChangeViewModelGroup1Progress((LiveData) object, fieldId);
        case 9 :
            return onChangeItemFour((IconCountBinding) object, fieldId);
        case 10 :
            return onChangeViewModelGroup2Progress((LiveData) object, fieldId);
        case 11 :
            return onChangeViewModelRemainingTimeSeconds((LiveData) object, fieldId);
        case 12 :
            return onChangeItemThree((IconCountBinding) object, fieldId);
        case 13 :
            return onChangeItemTwo((IconCountBinding) object, fieldId);
        case 14 :
            return onChangeViewModelSuspendCount((LiveData) object, fieldId);
        case 15 :
            return onChangeViewModelRestoreProgress((LiveData) object, fieldId);
        case 16 :
            return onChangeViewModelDepositState((LiveData) object, fieldId);
        case 17 :
            return onChangeCardOne((ItemProgressBinding) object, fieldId);
        case 18 :
            return onChangeCardTwo((ItemProgressBinding) object, fieldId);
        case 19 :
            return onChangeItemOne((IconCountBinding) object, fieldId);
        case 20 :
            return onChangeViewModelSessionTime((LiveData) object, fieldId);
        case 21 :
            return onChangeViewModelRestoreRemaining((LiveData) object, fieldId);
    }
    // Unknown ids report no change, so no rebind follows.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Takes a snapshot and clears it under the lock. Changes that arrive while this method runs
    // set fresh bits in mDirtyFlags and are handled by a later pass instead of being wiped out.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    // Read once into a local. Every read below treats a null view model as if each LiveData were
    // absent.
    MainViewModel viewModel = this.viewModel;
    boolean addressCountPositive;
    int addressCountVisibility;
    boolean group2ProgressSet;
    Integer videoCount;
    boolean suspendCountSet;
    boolean restoreProgressSet;
    boolean restoreRemainingSet;
    boolean pictureCountPositive;
    boolean videoCountPositive;
    boolean pictureCountZero;
    Integer pictureCount;
    boolean videoCountZero;
    int videoCountVisibility;
    boolean addressCountZero;
    Integer addressCount;
    int pictureCountVisibility;
    Integer group3Progress;
    String remainingTimeText;
    LiveData<Integer> group1ProgressData;
    LiveData<Integer> sessionTimeData;
    Integer group1Progress;
    Integer restoreRemaining;
    Integer sessionTime;
    LiveData<Integer> suspendCountData;
    Integer group2Progress;
    LiveData<Integer> restoreProgressData;
    Integer suspendCount;
    LiveData<Integer> depositUpperData;
    Integer restoreProgress;
    Integer depositUpper;
    LiveData<Integer> depositStateData;
    Integer depositState;
    // 0xf1cd97 is the union of all view-model bits plus bits 22 and 23. When none of them is set,
    // only nested-binding bits changed, and the final else branch gives every local its default.
    if ((dirtyFlags & 0xf1cd97L) != 0) {
        // Mask 0xc00001 is the source's own bit 0 plus bit 22 (new view model) and bit 23
        // (invalidateAll). Each read block below combines its own bit with 22 and 23 in the same
        // way.
        if ((dirtyFlags & 0xc00001L) != 0) {
            LiveData<Integer> videoCountData;
            if (viewModel != null) {
                // read viewModel.videoCount
                videoCountData = viewModel.videoCount;
            } else {
                videoCountData = null;
            }
            // Re-registers under id 0, which matches case 0 in onFieldChange. Registering a
            // different LiveData replaces the old observer, so switching view models stops updates
            // from the old one.
            updateLiveDataRegistration(0, videoCountData);
            if (videoCountData != null) {
                videoCount = videoCountData.getValue();
            } else {
                videoCount = null;
            }
            // safeUnbox turns a null Integer into 0, so a missing value counts as a zero count.
            int videoCountValue = safeUnbox(videoCount);
            videoCountPositive = videoCountValue > 0;
            boolean videoCountMissing = videoCountValue == -1;
            videoCountZero = videoCountValue == 0;
            if ((dirtyFlags & 0xc00001L) != 0) {
                // Records the branch for the title. Bit 59 means positive, and only then is the
                // title formatted from remaining_video.
                dirtyFlags |= videoCountPositive ? 0x800000000000000L : 0x400000000000000L;
            }
            if ((dirtyFlags & 0xc00001L) != 0) {
                dirtyFlags |= videoCountMissing ? 0x2000000L : 0x1000000L;
            }
            // -1 is the only value that removes the card (GONE). Example: 5 shows it with a
            // formatted title, 0 shows it checked, and -1 hides it.
            videoCountVisibility = videoCountMissing ? View.GONE : View.VISIBLE;
        } else {
            videoCount = null;
            videoCountZero = false;
            videoCountVisibility = View.VISIBLE;
            videoCountPositive = false;
        }
        // Same pattern as the video count, for bit 1 and the picture card.
        if ((dirtyFlags & 0xc00002L) != 0) {
            LiveData<Integer> pictureCountData;
            if (viewModel != null) {
                // read viewModel.pictureCount
                pictureCountData = viewModel.pictureCount;
            } else {
                pictureCountData = null;
            }
            updateLiveDataRegistration(1, pictureCountData);
            if (pictureCountData != null) {
                pictureCount = pictureCountData.getValue();
            } else {
                pictureCount = null;
            }
            int pictureCountValue = safeUnbox(pictureCount);
            boolean pictureCountMissing = pictureCountValue == -1;
            pictureCountPositive = pictureCountValue > 0;
            pictureCountZero = pictureCountValue == 0;
            if ((dirtyFlags & 0xc00002L) != 0) {
                dirtyFlags |= pictureCountMissing ? 0x80000000000000L : 0x40000000000000L;
            }
            if ((dirtyFlags & 0xc00002L) != 0) {
                // Bit 37 marks a positive picture count. Only then is the title formatted from
                // remaining_picture.
                dirtyFlags |= pictureCountPositive ? 0x2000000000L : 0x1000000000L;
            }
            pictureCountVisibility = pictureCountMissing ? View.GONE : View.VISIBLE;
        } else {
            pictureCount = null;
            pictureCountZero = false;
            pictureCountVisibility = View.VISIBLE;
            pictureCountPositive = false;
        }
        // Same pattern again, for bit 2 and the address card.
        if ((dirtyFlags & 0xc00004L) != 0) {
            LiveData<Integer> addressCountData;
            if (viewModel != null) {
                // read viewModel.addressCount
                addressCountData = viewModel.addressCount;
            } else {
                addressCountData = null;
            }
            updateLiveDataRegistration(2, addressCountData);
            if (addressCountData != null) {
                addressCount = addressCountData.getValue();
            } else {
                addressCount = null;
            }
            int addressCountValue = safeUnbox(addressCount);
            addressCountPositive = addressCountValue > 0;
            boolean addressCountMissing = addressCountValue == -1;
            addressCountZero = addressCountValue == 0;
            if ((dirtyFlags & 0xc00004L) != 0) {
                // Bit 39 marks a positive address count, which selects remaining_address for the
                // title.
                dirtyFlags |= addressCountPositive ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0xc00004L) != 0) {
                dirtyFlags |= addressCountMissing ? 0x800000000000L : 0x400000000000L;
            }
            addressCountVisibility = addressCountMissing ? View.GONE : View.VISIBLE;
        } else {
            addressCount = null;
            addressCountZero = false;
            addressCountVisibility = View.VISIBLE;
            addressCountPositive = false;
        }
        // Both the LiveData and its value are kept in locals, because the second row's fallback
        // condition may need them again further down.
        if ((dirtyFlags & 0xc00010L) != 0) {
            if (viewModel != null) {
                // read viewModel.depositUpper
                depositUpperData = viewModel.depositUpper;
            } else {
                depositUpperData = null;
            }
            updateLiveDataRegistration(4, depositUpperData);
            if (depositUpperData != null) {
                depositUpper = depositUpperData.getValue();
            } else {
                depositUpper = null;
            }
        } else {
            depositUpperData = null;
            depositUpper = null;
        }
        // Read only under its own bit plus 22 and 23, since it feeds nothing but the title seek
        // bar.
        if ((dirtyFlags & 0xc00080L) != 0) {
            LiveData<Integer> group3ProgressData;
            if (viewModel != null) {
                // read viewModel.group3Progress
                group3ProgressData = viewModel.group3Progress;
            } else {
                group3ProgressData = null;
            }
            updateLiveDataRegistration(7, group3ProgressData);
            if (group3ProgressData != null) {
                group3Progress = group3ProgressData.getValue();
            } else {
                group3Progress = null;
            }
        } else {
            group3Progress = null;
        }
        // The LiveData is kept as well, so the first row's fallback check can reuse it.
        if ((dirtyFlags & 0xc00100L) != 0) {
            if (viewModel != null) {
                // read viewModel.group1Progress
                group1ProgressData = viewModel.group1Progress;
            } else {
                group1ProgressData = null;
            }
            updateLiveDataRegistration(8, group1ProgressData);
            if (group1ProgressData != null) {
                group1Progress = group1ProgressData.getValue();
            } else {
                group1Progress = null;
            }
        } else {
            group1ProgressData = null;
            group1Progress = null;
        }
        // group2Progress is read under 0xc08510, which also covers bits 4, 8 and 15. The first
        // row's visibility feeds bottomBar together with the second row's, so a change to
        // depositUpper, group1Progress or restoreProgress reruns the whole chain.
        if ((dirtyFlags & 0xc08510L) != 0) {
            LiveData<Integer> group2ProgressData;
            if (viewModel != null) {
                // read viewModel.group2Progress
                group2ProgressData = viewModel.group2Progress;
            } else {
                group2ProgressData = null;
            }
            updateLiveDataRegistration(10, group2ProgressData);
            if (group2ProgressData != null) {
                group2Progress = group2ProgressData.getValue();
            } else {
                group2Progress = null;
            }
            // Nonnegative means the first operand holds. A null value reads as 0 and so counts as
            // set.
            group2ProgressSet = safeUnbox(group2Progress) >= 0;
            if ((dirtyFlags & 0xc08510L) != 0) {
                // Bit 40 is set when group2Progress is negative. Only then is group1Progress
                // consulted as the second operand below.
                dirtyFlags |= group2ProgressSet ? 0x20000000000L : 0x10000000000L;
            }
        } else {
            group2Progress = null;
            group2ProgressSet = false;
        }
        // Re-read only when its own bit, bit 22 or bit 23 is set.
        if ((dirtyFlags & 0xc00800L) != 0) {
            LiveData<Integer> remainingTimeSecondsData;
            if (viewModel != null) {
                // read viewModel.remainingTimeSeconds
                remainingTimeSecondsData = viewModel.remainingTimeSeconds;
            } else {
                remainingTimeSecondsData = null;
            }
            updateLiveDataRegistration(11, remainingTimeSecondsData);
            Integer remainingTimeSeconds = remainingTimeSecondsData != null ? remainingTimeSecondsData.getValue() : null;
            // Formatted through the label's resources. The seconds value is passed boxed, not
            // through safeUnbox.
            remainingTimeText = this.label.getResources().getString(R.string.depositing_remaining_time, remainingTimeSeconds);
        } else {
            remainingTimeText = null;
        }
        // Mask 0xc14000 covers bits 14 and 16 as well as 22 and 23. The fourth row's visibility
        // needs suspendCount whenever depositState changes too.
        if ((dirtyFlags & 0xc14000L) != 0) {
            if (viewModel != null) {
                // read viewModel.suspendCount
                suspendCountData = viewModel.suspendCount;
            } else {
                suspendCountData = null;
            }
            updateLiveDataRegistration(14, suspendCountData);
            if (suspendCountData != null) {
                suspendCount = suspendCountData.getValue();
            } else {
                suspendCount = null;
            }
            suspendCountSet = safeUnbox(suspendCount) >= 0;
            if ((dirtyFlags & 0x100000c14000L) != 0) {
                // Bit 56 marks a negative suspendCount. Only then is depositState read as the
                // fourth row's fallback.
                dirtyFlags |= suspendCountSet ? 0x200000000000000L : 0x100000000000000L;
            }
        } else {
            suspendCountData = null;
            suspendCount = null;
            suspendCountSet = false;
        }
        // Mask 0xc08010 pairs restoreProgress with depositUpper (bit 4), because both decide the
        // second row.
        if ((dirtyFlags & 0xc08010L) != 0) {
            if (viewModel != null) {
                // read viewModel.restoreProgress
                restoreProgressData = viewModel.restoreProgress;
            } else {
                restoreProgressData = null;
            }
            updateLiveDataRegistration(15, restoreProgressData);
            if (restoreProgressData != null) {
                restoreProgress = restoreProgressData.getValue();
            } else {
                restoreProgress = null;
            }
            restoreProgressSet = safeUnbox(restoreProgress) >= 0;
            if ((dirtyFlags & 0x4000000c08010L) != 0) {
                // Bit 26 marks a negative restoreProgress. Only then is depositUpper checked as
                // the second row's fallback.
                dirtyFlags |= restoreProgressSet ? 0x8000000L : 0x4000000L;
            }
        } else {
            restoreProgressData = null;
            restoreProgress = null;
            restoreProgressSet = false;
        }
        // The value comes from getLowerRightProgress(), and is registered under id 16 like the
        // other sources.
        if ((dirtyFlags & 0xc10000L) != 0) {
            if (viewModel != null) {
                // read viewModel.depositState
                depositStateData = viewModel.getLowerRightProgress();
            } else {
                depositStateData = null;
            }
            updateLiveDataRegistration(16, depositStateData);
            if (depositStateData != null) {
                depositState = depositStateData.getValue();
            } else {
                depositState = null;
            }
        } else {
            depositStateData = null;
            depositState = null;
        }
        // Mask 0xd00000 is bit 20 plus bits 22 and 23.
        if ((dirtyFlags & 0xd00000L) != 0) {
            if (viewModel != null) {
                // read viewModel.sessionTime
                sessionTimeData = viewModel.sessionTime;
            } else {
                sessionTimeData = null;
            }
            updateLiveDataRegistration(20, sessionTimeData);
            if (sessionTimeData != null) {
                sessionTime = sessionTimeData.getValue();
            } else {
                sessionTime = null;
            }
        } else {
            sessionTimeData = null;
            sessionTime = null;
        }
        // Read when anything in the third or fourth row changes (bits 14, 16, 20, 21, 22, 23),
        // because footer depends on both rows.
        if ((dirtyFlags & 0xf14000L) != 0) {
            LiveData<Integer> restoreRemainingData;
            if (viewModel != null) {
                // read viewModel.restoreRemaining
                restoreRemainingData = viewModel.restoreRemaining;
            } else {
                restoreRemainingData = null;
            }
            updateLiveDataRegistration(21, restoreRemainingData);
            if (restoreRemainingData != null) {
                restoreRemaining = restoreRemainingData.getValue();
            } else {
                restoreRemaining = null;
            }
            restoreRemainingSet = safeUnbox(restoreRemaining) >= 0;
            if ((dirtyFlags & 0xf14000L) != 0) {
                // Bit 52 marks a negative restoreRemaining. Only then does sessionTime decide the
                // third row.
                dirtyFlags |= restoreRemainingSet ? 0x20000000000000L : 0x10000000000000L;
            }
        } else {
            restoreRemaining = null;
            restoreRemainingSet = false;
        }
    } else {
        // Defaults for a pass with no view-model bit set. Every view write below sits under a mask
        // that cannot match in that case, so these values never reach a view.
        addressCountVisibility = View.VISIBLE;
        remainingTimeText = null;
        group3Progress = null;
        restoreRemainingSet = false;
        pictureCount = null;
        pictureCountZero = false;
        videoCountPositive = false;
        suspendCountSet = false;
        videoCountZero = false;
        suspendCountData = null;
        restoreProgressSet = false;
        restoreProgressData = null;
        restoreProgress = null;
        depositStateData = null;
        depositState = null;
        sessionTime = null;
        suspendCount = null;
        addressCount = null;
        group1Progress = null;
        depositUpperData = null;
        group1ProgressData = null;
        videoCount = null;
        depositUpper = null;
        pictureCountVisibility = View.VISIBLE;
        addressCountZero = false;
        pictureCountPositive = false;
        addressCountPositive = false;
        group2ProgressSet = false;
        sessionTimeData = null;
        videoCountVisibility = View.VISIBLE;
        group2Progress = null;
        restoreRemaining = null;
    }
    String videoCountText;
    if ((dirtyFlags & 0x800000000000000L) != 0) {
        // Formatted with the raw count only on the positive branch. Example: videoCount 12 gives
        // remaining_video with 12; 0 or -1 is later replaced by remaining_completed.
        videoCountText = getRoot().getResources().getString(R.string.remaining_video, videoCount);
    } else {
        videoCountText = null;
    }
    String addressCountText;
    // Same rule as the video title, using bit 39 and remaining_address.
    if ((dirtyFlags & 0x8000000000L) != 0) {
        addressCountText = getRoot().getResources().getString(R.string.remaining_address, addressCount);
    } else {
        addressCountText = null;
    }
    // Same rule for pictures, using bit 37.
    String pictureCountText = (dirtyFlags & 0x2000000000L) != 0 ? getRoot().getResources().getString(R.string.remaining_picture, pictureCount) : null;

    // The "visible" conditions are ORs; the second operand is only read when the first one is false.
    boolean itemThreeVisible;
    // The first row is visible when group2Progress >= 0 or group1Progress >= 0.
    boolean itemOneVisible;
    if ((dirtyFlags & 0x10010000000000L) != 0) {
        // Bit 40 (group2Progress negative) is the only case in which group1Progress decides the
        // row. Registering the same LiveData again under id 8 keeps the existing observer.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (viewModel != null) {
                group1ProgressData = viewModel.group1Progress;
            }
            updateLiveDataRegistration(8, group1ProgressData);
            if (group1ProgressData != null) {
                group1Progress = group1ProgressData.getValue();
            }
            // Example: group2Progress -1 with group1Progress 3 gives true, so the row stays
            // visible.
            itemOneVisible = safeUnbox(group1Progress) >= 0;
        } else {
            itemOneVisible = false;
        }
        // Bit 52 (restoreRemaining negative) lets sessionTime decide the third row.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            if (viewModel != null) {
                sessionTimeData = viewModel.sessionTime;
            }
            updateLiveDataRegistration(20, sessionTimeData);
            if (sessionTimeData != null) {
                sessionTime = sessionTimeData.getValue();
            }
            itemThreeVisible = safeUnbox(sessionTime) >= 0;
        } else {
            itemThreeVisible = false;
        }
    } else {
        itemOneVisible = false;
        itemThreeVisible = false;
    }
    // Any non-positive picture count, including 0, -1 and null, shows remaining_completed in place
    // of a formatted count.
    if ((dirtyFlags & 0xc00002L) != 0) {
        if (!pictureCountPositive) {
            pictureCountText = getRoot().getResources().getString(R.string.remaining_completed);
        }
    } else {
        pictureCountText = null;
    }
    if ((dirtyFlags & 0xc00004L) != 0) {
        if (!addressCountPositive) {
            addressCountText = getRoot().getResources().getString(R.string.remaining_completed);
        }
    } else {
        addressCountText = null;
    }
    int itemOneVisibility;
    if ((dirtyFlags & 0xc08510L) != 0) {
        // Completes the OR: a set group2Progress makes the row visible whatever group1Progress
        // holds.
        if (group2ProgressSet) {
            itemOneVisible = true;
        }
        if ((dirtyFlags & 0xc00500L) != 0) {
            dirtyFlags |= itemOneVisible ? 0x800000000L : 0x400000000L;
        }
        if ((dirtyFlags & 0xc08510L) != 0) {
            // Bit 50 marks the first row as hidden, which makes restoreProgress be consulted for
            // bottomBar. This matters when only group1Progress or group2Progress changed, because
            // restoreProgress was not read in that case.
            dirtyFlags |= itemOneVisible ? 0x8000000000000L : 0x4000000000000L;
        }
        // INVISIBLE rather than GONE, so the row keeps its space. Example: group2Progress -1 and
        // group1Progress -1 give INVISIBLE.
        if ((dirtyFlags & 0xc00500L) != 0 && !itemOneVisible) {
            itemOneVisibility = View.INVISIBLE;
        } else {
            itemOneVisibility = View.VISIBLE;
        }
    } else {
        itemOneVisible = false;
        itemOneVisibility = View.VISIBLE;
    }
    int itemThreeVisibility;
    // The third row is visible when restoreRemaining >= 0 or sessionTime >= 0.
    if ((dirtyFlags & 0xf14000L) != 0) {
        if (restoreRemainingSet) {
            itemThreeVisible = true;
        }
        if ((dirtyFlags & 0xf00000L) != 0) {
            dirtyFlags |= itemThreeVisible ? 0x80000000L : 0x40000000L;
        }
        if ((dirtyFlags & 0xf14000L) != 0) {
            // Bit 44 marks the third row as hidden, so the fourth row's state must be evaluated
            // for footer.
            dirtyFlags |= itemThreeVisible ? 0x200000000000L : 0x100000000000L;
        }
        if ((dirtyFlags & 0xf00000L) != 0 && !itemThreeVisible) {
            itemThreeVisibility = View.INVISIBLE;
        } else {
            itemThreeVisibility = View.VISIBLE;
        }
    } else {
        itemThreeVisibility = View.VISIBLE;
        itemThreeVisible = false;
    }
    // Same rule as the other two titles: a non-positive video count shows remaining_completed.
    if ((dirtyFlags & 0xc00001L) != 0) {
        if (!videoCountPositive) {
            videoCountText = getRoot().getResources().getString(R.string.remaining_completed);
        }
    } else {
        videoCountText = null;
    }
    // Bits 44 and 50 mean the third or first row is hidden. The partner row must then be
    // evaluated, because footer or bottomBar depends on it.
    if ((dirtyFlags & 0x4100000000000L) != 0) {
        if ((dirtyFlags & 0x100000000000L) != 0) {
            if (viewModel != null) {
                suspendCountData = viewModel.suspendCount;
            }
            updateLiveDataRegistration(14, suspendCountData);
            if (suspendCountData != null) {
                suspendCount = suspendCountData.getValue();
            }
            suspendCountSet = safeUnbox(suspendCount) >= 0;
            if ((dirtyFlags & 0x100000c14000L) != 0) {
                dirtyFlags |= suspendCountSet ? 0x200000000000000L : 0x100000000000000L;
            }
        }
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            if (viewModel != null) {
                restoreProgressData = viewModel.restoreProgress;
            }
            updateLiveDataRegistration(15, restoreProgressData);
            if (restoreProgressData != null) {
                restoreProgress = restoreProgressData.getValue();
            }
            restoreProgressSet = safeUnbox(restoreProgress) >= 0;
            if ((dirtyFlags & 0x4000000c08010L) != 0) {
                if (restoreProgressSet) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
    }
    boolean itemTwoVisible;
    // Bit 26 (restoreProgress negative) lets depositUpper decide the second row.
    if ((dirtyFlags & 0x4000000L) != 0) {
        if (viewModel != null) {
            depositUpperData = viewModel.depositUpper;
        }
        updateLiveDataRegistration(4, depositUpperData);
        if (depositUpperData != null) {
            depositUpper = depositUpperData.getValue();
        }
        // Example: restoreProgress -1 with depositUpper 0 gives true, since 0 counts as set.
        itemTwoVisible = safeUnbox(depositUpper) >= 0;
    } else {
        itemTwoVisible = false;
    }
    boolean itemFourVisible;
    // Bit 56 (suspendCount negative) lets depositState decide the fourth row.
    if ((dirtyFlags & 0x100000000000000L) != 0) {
        if (viewModel != null) {
            depositStateData = viewModel.getLowerRightProgress();
        }
        updateLiveDataRegistration(16, depositStateData);
        if (depositStateData != null) {
            depositState = depositStateData.getValue();
        }
        itemFourVisible = safeUnbox(depositState) >= 0;
    } else {
        itemFourVisible = false;
    }
    int itemTwoVisibility;
    // The mask includes bit 50, so the second row is also evaluated when only first-row values
    // changed. bottomBar needs its result.
    if ((dirtyFlags & 0x4000000c08010L) != 0) {
        if (restoreProgressSet) {
            itemTwoVisible = true;
        }
        if ((dirtyFlags & 0xc08010L) != 0) {
            dirtyFlags |= itemTwoVisible ? 0x200000000L : 0x100000000L;
        }
        // A hidden second row stays INVISIBLE and keeps its space, like the first.
        if ((dirtyFlags & 0xc08010L) != 0 && !itemTwoVisible) {
            itemTwoVisibility = View.INVISIBLE;
        } else {
            itemTwoVisibility = View.VISIBLE;
        }
    } else {
        itemTwoVisible = false;
        itemTwoVisibility = View.VISIBLE;
    }
    int itemFourVisibility;
    // The fourth row is visible when suspendCount >= 0 or depositState >= 0.
    if ((dirtyFlags & 0x100000c14000L) != 0) {
        if (suspendCountSet) {
            itemFourVisible = true;
        }
        if ((dirtyFlags & 0xc14000L) != 0) {
            dirtyFlags |= itemFourVisible ? 0x20000000L : 0x10000000L;
        }
        if ((dirtyFlags & 0xc14000L) != 0) {
            itemFourVisibility = itemFourVisible ? View.VISIBLE : View.INVISIBLE;
        } else {
            itemFourVisibility = View.VISIBLE;
        }
    } else {
        itemFourVisible = false;
        itemFourVisibility = View.VISIBLE;
    }
    int footerVisibility;
    if ((dirtyFlags & 0xf14000L) != 0) {
        // from here on the flag stands for "third or fourth item visible"
        if (itemThreeVisible) {
            itemFourVisible = true;
        }
        if ((dirtyFlags & 0xf14000L) != 0) {
            dirtyFlags |= itemFourVisible ? 0x80000000000L : 0x40000000000L;
        }
        // Example: restoreRemaining, sessionTime, suspendCount and depositState all -1 give GONE,
        // collapsing footer. Any one nonnegative value keeps footer visible.
        footerVisibility = itemFourVisible ? View.VISIBLE : View.GONE;
    } else {
        footerVisibility = View.VISIBLE;
    }
    int bottomBarVisibility;
    if ((dirtyFlags & 0xc08510L) != 0) {
        // from here on the flag stands for "first or second item visible"
        if (itemOneVisible) {
            itemTwoVisible = true;
        }
        if ((dirtyFlags & 0xc08510L) != 0) {
            dirtyFlags |= itemTwoVisible ? 0x2000000000000L : 0x1000000000000L;
        }
        // Example: group2Progress, group1Progress, restoreProgress and depositUpper all -1 give
        // GONE for bottomBar. A null among them reads as 0 and keeps it visible.
        if (!itemTwoVisible) {
            bottomBarVisibility = View.GONE;
        } else {
            bottomBarVisibility = View.VISIBLE;
        }
    } else {
        bottomBarVisibility = View.VISIBLE;
    }

    // View writes start here. Each one sits under the mask of the values it depends on, so an
    // unrelated change leaves that view untouched.
    if ((dirtyFlags & 0xc00004L) != 0) {
        this.cardOne.getRoot().setVisibility(addressCountVisibility);
        this.cardOne.setTitle(addressCountText);
        // Checked exactly when the count is 0, and a null count reads as 0.
        this.cardOne.setChecked(addressCountZero);
    }
    // Bit 23 only. Icons, content descriptions and placeholder images depend on no observable
    // value, so they are applied once per invalidateAll.
    if ((dirtyFlags & 0x800000L) != 0) {
        BindingAdapters.setIconResource(getRoot(), R.drawable.icon_address, this.cardOne);
        AccessibilityBindingAdapter.setContentDescription(getRoot(), R.string.progress_address, this.cardOne);
        BindingAdapters.setIconResource(getRoot(), R.drawable.icon_picture, this.cardTwo);
        AccessibilityBindingAdapter.setContentDescription(getRoot(), R.string.progress_picture, this.cardTwo);
        BindingAdapters.setIconResource(getRoot(), R.drawable.icon_video, this.cardThree);
        AccessibilityBindingAdapter.setContentDescription(getRoot(), R.string.progress_video, this.cardThree);
        this.itemOne.setIcon(DrawableLoader.load(getRoot().getContext(), R.drawable.no_image));
        this.itemTwo.setIcon(DrawableLoader.load(getRoot().getContext(), R.drawable.no_image));
        this.itemThree.setIcon(DrawableLoader.load(getRoot().getContext(), R.drawable.no_image));
        this.itemFour.setIcon(DrawableLoader.load(getRoot().getContext(), R.drawable.no_image));
    }
    if ((dirtyFlags & 0xc00002L) != 0) {
        this.cardTwo.getRoot().setVisibility(pictureCountVisibility);
        this.cardTwo.setTitle(pictureCountText);
        this.cardTwo.setChecked(pictureCountZero);
    }
    if ((dirtyFlags & 0xc00001L) != 0) {
        this.cardThree.getRoot().setVisibility(videoCountVisibility);
        this.cardThree.setTitle(videoCountText);
        this.cardThree.setChecked(videoCountZero);
    }
    if ((dirtyFlags & 0xf14000L) != 0) {
        this.footer.setVisibility(footerVisibility);
    }
    if ((dirtyFlags & 0xc00500L) != 0) {
        // Mask 0xc00500 covers the two values the first row's visibility reads.
        this.itemOne.getRoot().setVisibility(itemOneVisibility);
    }
    if ((dirtyFlags & 0xc00100L) != 0) {
        // Count and total are passed boxed and may be null. Each uses only its own bit plus 22 and
        // 23.
        this.itemOne.setCount(group1Progress);
    }
    if ((dirtyFlags & 0xc00400L) != 0) {
        this.itemOne.setTotal(group2Progress);
    }
    if ((dirtyFlags & 0xc08010L) != 0) {
        this.itemTwo.getRoot().setVisibility(itemTwoVisibility);
    }
    if ((dirtyFlags & 0xc00010L) != 0) {
        this.itemTwo.setCount(depositUpper);
    }
    if ((dirtyFlags & 0xc08000L) != 0) {
        this.itemTwo.setTotal(restoreProgress);
    }
    if ((dirtyFlags & 0xf00000L) != 0) {
        // Mask 0xf00000 covers sessionTime and restoreRemaining, which together decide the third
        // row.
        this.itemThree.getRoot().setVisibility(itemThreeVisibility);
    }
    if ((dirtyFlags & 0xd00000L) != 0) {
        this.itemThree.setCount(sessionTime);
    }
    if ((dirtyFlags & 0xe00000L) != 0) {
        this.itemThree.setTotal(restoreRemaining);
    }
    if ((dirtyFlags & 0xc14000L) != 0) {
        // Mask 0xc14000 covers suspendCount and depositState, which together decide the fourth
        // row.
        this.itemFour.getRoot().setVisibility(itemFourVisibility);
    }
    if ((dirtyFlags & 0xc10000L) != 0) {
        this.itemFour.setCount(depositState);
    }
    if ((dirtyFlags & 0xc04000L) != 0) {
        this.itemFour.setTotal(suspendCount);
    }
    if ((dirtyFlags & 0xc00800L) != 0) {
        // The label text goes through BindingAdapters.setText rather than a direct setText call.
        BindingAdapters.setText(this.label, remainingTimeText);
    }
    if ((dirtyFlags & 0xc00080L) != 0) {
        this.titleBinding.setProgress(group3Progress);
    }
    if ((dirtyFlags & 0xc08510L) != 0) {
        // Shares mask 0xc08510 with the first- and second-row chain that computed the value.
        this.bottomBar.setVisibility(bottomBarVisibility);
    }
    // Nested bindings run their pending work after this binding has pushed new values into them,
    // in the same order that hasPendingBindings checks them.
    this.titleBinding.executePendingBindings();
    this.itemOne.executePendingBindings();
    this.itemTwo.executePendingBindings();
    this.itemThree.executePendingBindings();
    this.itemFour.executePendingBindings();
    this.cardOne.executePendingBindings();
    this.cardTwo.executePendingBindings();
    this.cardThree.executePendingBindings();
    this.spinner.executePendingBindings();
  }
    /* flag mapping
        flag 0 (0x1L): viewModel.videoCount
        flag 1 (0x2L): viewModel.pictureCount
        flag 2 (0x4L): viewModel.addressCount
        flag 3 (0x8L): spinner
        flag 4 (0x10L): viewModel.depositUpper
        flag 5 (0x20L): titleBinding
        flag 6 (0x40L): cardThree
        flag 7 (0x80L): viewModel.group3Progress
        flag 8 (0x100L): viewModel.group1Progress
        flag 9 (0x200L): itemFour
        flag 10 (0x400L): viewModel.group2Progress
        flag 11 (0x800L): viewModel.remainingTimeSeconds
        flag 12 (0x1000L): itemThree
        flag 13 (0x2000L): itemTwo
        flag 14 (0x4000L): viewModel.suspendCount
        flag 15 (0x8000L): viewModel.restoreProgress
        flag 16 (0x10000L): viewModel.depositState
        flag 17 (0x20000L): cardOne
        flag 18 (0x40000L): cardTwo
        flag 19 (0x80000L): itemOne
        flag 20 (0x100000L): viewModel.sessionTime
        flag 21 (0x200000L): viewModel.restoreRemaining
        flag 22 (0x400000L): viewModel
        flag 23 (0x800000L): invalidateAll
        flags 24 and up: branches of conditional expressions, set while binding
    flag mapping end*/
}
