/*
 * Concrete binding for a transfer options screen with two included icon-and-title cards, note
 * texts, and two layouts whose visibility follows the view model. The constructor maps 11 slots,
 * wraps the included part_icon_button layouts as firstCard and secondCard, and adopts them with
 * setContainedBinding, so invalidation, pending checks, the lifecycle owner and rebinding all
 * reach them. setViewModel marks bit 0x4. executeBindings hides errorLayout when mailEnabled is 1
 * and contentLayout when messageEnabled is 1, writes the constant icons, titles and notes only
 * after invalidateAll, and then runs both cards' own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import resources.DrawableLoader;
import app.viewmodel.MainViewModel;

public final class TransferOptionsBinding extends RestoreResultBinding {
  /**
   * The view in slot 1 holds a part_icon_button included at slot 5, and the view in slot 3 another
   * one at slot 6.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 11 matches the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
            new String[] {"part_icon_button"},
            new int[] {5},
            new int[] {R.layout.part_icon_button});
    sIncludes.setIncludes(3, 
            new String[] {"part_icon_button"},
            new int[] {6},
            new int[] {R.layout.part_icon_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.transfer_other_data_content, 7);
    sViewsWithIds.put(R.id.transfer_other_data_description, 8);
    sViewsWithIds.put(R.id.transfer_other_data_faq_link, 9);
    sViewsWithIds.put(R.id.check_how_to_restore_data_button, 10);
  }

  // status bit map: 0x1 firstCard, 0x2 secondCard, 0x4 viewModel, 0x8 constant resources
  public long mDirtyFlags = -1L;

  public TransferOptionsBinding(
      @NonNull DataBindingComponent root,
      @NonNull View view) {
    this(root, view, ViewDataBinding.mapBindings(root, view, 11, sIncludes, sViewsWithIds));
  }
  private TransferOptionsBinding(DataBindingComponent root, View view, Object[] bindings) {
    // Slots 5 and 6 become the two cards, slot 10 the button and 8 and 9 further text views; slots
    // 0 and 7 are not passed on.
    super(root, view
        , (CustomButton) bindings[10]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[3]
        , (IconTitleBinding) bindings[5]
        , (CustomTextView) bindings[2]
        , (IconTitleBinding) bindings[6]
        , (CustomTextView) bindings[4]
        , (CustomTextView) bindings[8]
        , (CustomTextView) bindings[9]
        );
    this.contentLayout.setTag(null);
    this.errorLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // setContainedBinding makes the card a child of this binding, so its rebinding is driven from
    // here.
    setContainedBinding(this.firstCard);
    this.titleView.setTag(null);
    setContainedBinding(this.secondCard);
    this.detailView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 8 (0x8) lies inside the visibility mask 0xc as well, so a full invalidation rebinds both
      // the visibility and the constant texts.
      mDirtyFlags = 8L;
    }
    // The cards keep their own flags, so each one must be invalidated separately.
    firstCard.invalidateAll();
    secondCard.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The screen counts as pending if either card still has unbound changes, even when its own
    // flags are clear.
    if (firstCard.hasPendingBindings()) {
        return true;
    }
    if (secondCard.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each card gets the same owner so it observes on the same lifecycle as this screen.
    firstCard.setLifecycleOwner(lifecycleOwner);
    secondCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainViewModel viewModel = mViewModel;
    int viewModelMailEnabled = 0;
    boolean viewModelMailEnabled_1 = false;
    int errorLayoutVisibility = 0;
    int viewModelMessageEnabled = 0;
    boolean viewModelMessageEnabled_1 = false;
    int contentLayoutVisibility = 0;

    if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
            // A null view model leaves both values at 0, which is not 1, so both layouts stay
            // VISIBLE.
            viewModelMailEnabled = viewModel.mailEnabled;
            viewModelMessageEnabled = viewModel.messageEnabled;
        }


        // Only the exact value 1 counts as enabled: mailEnabled 1 gives errorLayout GONE, while 0
        // or 2 keep it VISIBLE.
        viewModelMailEnabled_1 = (viewModelMailEnabled) == (1);
        viewModelMessageEnabled_1 = (viewModelMessageEnabled) == (1);
        if((dirtyFlags & 0xcL) != 0) {
            if(viewModelMailEnabled_1) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0xcL) != 0) {
            if(viewModelMessageEnabled_1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // mailEnabled controls errorLayout and messageEnabled controls contentLayout; an enabled
        // value means GONE.
        errorLayoutVisibility = ((viewModelMailEnabled_1) ? (View.GONE) : (View.VISIBLE));
        contentLayoutVisibility = ((viewModelMessageEnabled_1) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.contentLayout.setVisibility(contentLayoutVisibility);
        this.errorLayout.setVisibility(errorLayoutVisibility);
    }
    // Only bit 0x8 from invalidateAll reaches here, so the drawables and strings load once per
    // full invalidation, not on every model change.
    if ((dirtyFlags & 0x8L) != 0) {
        this.firstCard.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_mail_app));
        this.firstCard.setTitle(getRoot().getResources().getString(R.string.transfer_mail_button));
        BindingAdapters.setText(this.titleView, this.titleView.getResources().getString(R.string.transfer_mail_note));
        this.secondCard.setIcon(DrawableLoader.getDrawable(getRoot().getContext(), R.drawable.icon_message_app));
        this.secondCard.setTitle(getRoot().getResources().getString(R.string.transfer_message_button));
        BindingAdapters.setText(this.detailView, this.detailView.getResources().getString(R.string.transfer_message_note));
    }
    // Runs each card's pending bindings in this same pass, after the icon and title set above.
    executeBindingsOn(firstCard);
    executeBindingsOn(secondCard);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 dispatches to firstCard and slot 1 to secondCard; any other id is ignored.
    switch (localFieldId) {
      case 0:
        return onChangeFirstCard((IconTitleBinding) object, fieldId);
      case 1:
        return onChangeSecondCard((IconTitleBinding) object, fieldId);
    }
    return false;
  }

  // field id 0 stands for a change of all properties
  private boolean onChangeFirstCard(IconTitleBinding FirstCard, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        // Returning true schedules a rebind of this binding, whose pass ends by executing both
        // cards.
        mDirtyFlags |= 0x1L;
    }
    return true;
  }

  private boolean onChangeSecondCard(IconTitleBinding SecondCard, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        // Same as the first card, using bit 0x2.
        mDirtyFlags |= 0x2L;
    }
    return true;
  }
}
