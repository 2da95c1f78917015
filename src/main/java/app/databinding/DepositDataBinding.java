/*
 * Binds the main view model's deposit summary to a dialog layout: a title, a message and three
 * included completed-item rows for addresses, pictures and videos. Each of the eleven
 * onFieldChange slots (eight LiveData values and the three included bindings) owns one dirty bit,
 * and setViewModel and invalidateAll set bits of their own. executeBindings takes and clears the
 * bits and re-reads only the LiveData whose own bit, the view-model bit or the full-refresh bit is
 * set. It then turns each count into display text, pushes the results into the included rows and
 * runs their pending bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import resources.DrawableLoader;

public final class DepositDataBinding extends AbstractDialogBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Slots 7 to 14 are found by view id; only slot 14, the next button, reaches the superclass,
     * and the others stay local to the constructor.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        // All three includes sit inside slot 2 and reuse one layout; their slots 4, 5 and 6 must
        // match the casts to CompletedDataItemBaseBinding in the constructor.
        INCLUDES.setIncludes(2, new String[]{"part_list_completed_multiple_data", "part_list_completed_multiple_data", "part_list_completed_multiple_data"}, new int[]{4, 5, 6}, new int[]{R.layout.part_list_completed_multiple_data, R.layout.part_list_completed_multiple_data, R.layout.part_list_completed_multiple_data});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_deposit_data_content, 7);
        VIEW_IDS.put(R.id.deposit_data_header, 8);
        VIEW_IDS.put(R.id.layout_deposit_data_completed_label, 9);
        VIEW_IDS.put(R.id.deposit_data_completed_label, 10);
        VIEW_IDS.put(R.id.divider, 11);
        VIEW_IDS.put(R.id.layout_deposit_data_limit_date, 12);
        VIEW_IDS.put(R.id.deposit_data_limit_label, 13);
        VIEW_IDS.put(R.id.deposit_data_next_button, 14);
    }

    /**
     * Bits 0x1 to 0x400 mirror onFieldChange slots 0 to 10, 0x800 marks a new view model and
     * 0x1000 marks a full invalidation; bits from 0x2000 up exist only on the local copy inside
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public DepositDataBinding(DataBindingComponent bindingComponent, View view) {
        // 15 is the slot count: the root in slot 0, bound views in slots 1 to 3, included rows in
        // slots 4 to 6 and id-mapped views in slots 7 to 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15,
                INCLUDES, VIEW_IDS));
    }

    private DepositDataBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The cast order must match the superclass parameters; slots 4 to 6 hold the binding
        // objects that mapBindings created for the includes, not views.
        super(bindingComponent, view, (CustomTextView) bindings[1], (ConstraintLayout) bindings[2],
                (CustomTextView) bindings[3], (CustomButton) bindings[14], (CompletedDataItemBaseBinding) bindings[4],
                (CompletedDataItemBaseBinding) bindings[5], (CompletedDataItemBaseBinding) bindings[6]);
        final CustomTextView depositDataCompletedLabel = (CustomTextView) bindings[10];
        final ImageView depositDataHeader = (ImageView) bindings[8];
        final CustomTextView depositDataLimitLabel = (CustomTextView) bindings[13];
        final View divider = (View) bindings[11];
        final ConstraintLayout layoutDepositDataCompletedLabel = (ConstraintLayout) bindings[9];
        final ConstraintLayout layoutDepositDataContent = (ConstraintLayout) bindings[7];
        final ConstraintLayout layoutDepositDataLimitDate = (ConstraintLayout) bindings[12];
        // Clears the tags mapBindings used to find the bound views.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.messageText.setTag(null);
        // Linking each included row to this binding sends their rebind requests through it, so
        // they update inside this binding's pass.
        ViewDataBinding itemPrimary = this.itemPrimary;
        if (itemPrimary != null) {
            itemPrimary.mContainingBinding = this;
        }
        ViewDataBinding itemSecondary = this.itemSecondary;
        if (itemSecondary != null) {
            itemSecondary.mContainingBinding = this;
        }
        ViewDataBinding itemTertiary = this.itemTertiary;
        if (itemTertiary != null) {
            itemTertiary.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup, then schedules the first full
        // bind.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included row also counts, since this binding's pass runs theirs.
        if (itemPrimary.hasPendingBindings()) {
            return true;
        }
        if (itemSecondary.hasPendingBindings()) {
            return true;
        }
        if (itemTertiary.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is in every value mask, so this bit alone makes executeBindings re-read every
            // LiveData and set the fixed icons and labels.
            dirtyFlags = 0x1000L;
        }
        // The included rows are invalidated too, so their own bindings are redone in the next
        // pass.
        itemPrimary.invalidateAll();
        itemSecondary.invalidateAll();
        itemTertiary.invalidateAll();

        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included rows get the same owner, so any LiveData they observe follows it.
        super.setLifecycleOwner(lifecycleOwner);
        itemPrimary.setLifecycleOwner(lifecycleOwner);
        itemSecondary.setLifecycleOwner(lifecycleOwner);
        itemTertiary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        // Slot n sets bit 1L << n; e.g. slot 7 (message) sets 0x80 and slot 10 (address count)
        // sets 0x400. Only fieldId 0 counts as a change; other field ids and unknown slots return
        // false.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.LiveData viewModelPictureDetail = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                androidx.lifecycle.LiveData viewModelVideoCount = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                androidx.lifecycle.LiveData viewModelVideoDetail = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                androidx.lifecycle.LiveData viewModelPictureCount = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                CompletedDataItemBaseBinding itemPrimary = (CompletedDataItemBaseBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                CompletedDataItemBaseBinding itemSecondary = (CompletedDataItemBaseBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                CompletedDataItemBaseBinding itemTertiary = (CompletedDataItemBaseBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                androidx.lifecycle.LiveData viewModelMessage = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                androidx.lifecycle.LiveData viewModelTitle = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                androidx.lifecycle.LiveData viewModelAddressDetail = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                androidx.lifecycle.LiveData viewModelAddressCount = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The view model is read once into a local, so the whole pass uses one model.
        MainViewModel viewModel = this.viewModel;
        String pictureDetail;
        Integer videoCount;
        boolean hasVideoCount;
        Integer pictureCount;
        boolean hasPictureCount;
        String messageLabel;
        String titleLabel;
        String addressDetail;
        Integer addressCount;
        boolean hasAddressCount;
        String videoDetail;

        // 0x1f8f covers every LiveData bit plus 0x800 and 0x1000 but not the include bits 0x10 to
        // 0x40. A change reported only by an included row therefore skips all reading and reaches
        // just the executePendingBindings calls at the end.
        if ((dirtyFlagsLocal & 0x1f8fL) != 0L) {
            // Each value's mask is its own bit plus 0x1800, so a new model or a full refresh
            // re-reads every value. A picture detail change (0x1), for example, re-reads only that
            // value and leaves the others null and unpushed.
            if ((dirtyFlagsLocal & 0x1801L) != 0L) {
                LiveData viewModelPictureDetail;
                if (viewModel != null) {
                    viewModelPictureDetail = viewModel.pictureDetail;
                } else {
                    viewModelPictureDetail = null;
                }
                // Registering slot 0 moves its observer to this LiveData; with null, the earlier
                // observer is removed.
                updateLiveDataRegistration(0, viewModelPictureDetail);
                if (viewModelPictureDetail != null) {
                    pictureDetail = (String) viewModelPictureDetail.getValue();
                } else {
                    pictureDetail = null;
                }
            } else {
                pictureDetail = null;
            }
            long videoCountFlags = dirtyFlagsLocal & 0x1802L;
            if (videoCountFlags != 0L) {
                LiveData viewModelVideoCount;
                if (viewModel != null) {
                    // The video row's count is read through getTransferCount.
                    viewModelVideoCount = viewModel.getTransferCount();
                } else {
                    viewModelVideoCount = null;
                }
                // Slot 1 is the registration that later reports video count changes to
                // onFieldChange as bit 0x2.
                updateLiveDataRegistration(1, viewModelVideoCount);
                if (viewModelVideoCount != null) {
                    videoCount = (Integer) viewModelVideoCount.getValue();
                } else {
                    videoCount = null;
                }
                // safeUnbox turns null into 0, so a missing count still counts as present; only a
                // negative value, e.g. -1, chooses the initial video text.
                hasVideoCount = ViewDataBinding.safeUnbox(videoCount) > -1;
                // Bits above 0x1000 only choose which count text is built in this pass.
                if (videoCountFlags != 0L) {
                    if (hasVideoCount) {
                        // For example, a count of 3 sets 0x4000 so the counted text is built
                        // below, while -1 sets 0x2000 instead.
                        dirtyFlagsLocal |= 0x4000L;
                    } else {
                        dirtyFlagsLocal |= 0x2000L;
                    }
                }
            } else {
                videoCount = null;
                hasVideoCount = false;
            }
            if ((dirtyFlagsLocal & 0x1804L) != 0L) {
                LiveData viewModelVideoDetail;
                if (viewModel != null) {
                    viewModelVideoDetail = viewModel.videoDetail;
                } else {
                    viewModelVideoDetail = null;
                }
                updateLiveDataRegistration(2, viewModelVideoDetail);
                if (viewModelVideoDetail != null) {
                    videoDetail = (String) viewModelVideoDetail.getValue();
                } else {
                    videoDetail = null;
                }
            } else {
                videoDetail = null;
            }
            long pictureCountFlags = dirtyFlagsLocal & 0x1808L;
            if (pictureCountFlags != 0L) {
                LiveData viewModelPictureCount;
                if (viewModel != null) {
                    // The picture row's count is read through getRestoreCount.
                    viewModelPictureCount = viewModel.getRestoreCount();
                } else {
                    viewModelPictureCount = null;
                }
                updateLiveDataRegistration(3, viewModelPictureCount);
                if (viewModelPictureCount != null) {
                    pictureCount = (Integer) viewModelPictureCount.getValue();
                } else {
                    pictureCount = null;
                }
                // Follows the same rule as the video count: 0 or more, or null, sets 0x40000, and
                // a negative count sets 0x20000.
                hasPictureCount = ViewDataBinding.safeUnbox(pictureCount) > -1;
                if (pictureCountFlags != 0L) {
                    if (hasPictureCount) {
                        dirtyFlagsLocal |= 0x40000L;
                    } else {
                        dirtyFlagsLocal |= 0x20000L;
                    }
                }
            } else {
                pictureCount = null;
                hasPictureCount = false;
            }
            if ((dirtyFlagsLocal & 0x1880L) != 0L) {
                LiveData viewModelMessage;
                if (viewModel != null) {
                    viewModelMessage = viewModel.depositContentMessage;
                } else {
                    viewModelMessage = null;
                }
                // Slots 4 to 6 are skipped in these registrations because they belong to the
                // included rows.
                updateLiveDataRegistration(7, viewModelMessage);
                if (viewModelMessage != null) {
                    messageLabel = (String) viewModelMessage.getValue();
                } else {
                    messageLabel = null;
                }
            } else {
                messageLabel = null;
            }
            if ((dirtyFlagsLocal & 0x1900L) != 0L) {
                LiveData viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.depositContentTitle;
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(8, viewModelTitle);
                if (viewModelTitle != null) {
                    titleLabel = (String) viewModelTitle.getValue();
                } else {
                    titleLabel = null;
                }
            } else {
                titleLabel = null;
            }
            if ((dirtyFlagsLocal & 0x1a00L) != 0L) {
                LiveData viewModelAddressDetail;
                if (viewModel != null) {
                    viewModelAddressDetail = viewModel.addressDetail;
                } else {
                    viewModelAddressDetail = null;
                }
                updateLiveDataRegistration(9, viewModelAddressDetail);
                if (viewModelAddressDetail != null) {
                    addressDetail = (String) viewModelAddressDetail.getValue();
                } else {
                    addressDetail = null;
                }
            } else {
                addressDetail = null;
            }
            long addressCountFlags = dirtyFlagsLocal & 0x1c00L;
            if (addressCountFlags != 0L) {
                LiveData viewModelAddressCount;
                if (viewModel != null) {
                    viewModelAddressCount = viewModel.depositCount;
                } else {
                    viewModelAddressCount = null;
                }
                updateLiveDataRegistration(10, viewModelAddressCount);
                if (viewModelAddressCount != null) {
                    addressCount = (Integer) viewModelAddressCount.getValue();
                } else {
                    addressCount = null;
                }
                // Follows the same rule again, with 0x10000 for counted text and 0x8000 for the
                // initial address text.
                hasAddressCount = ViewDataBinding.safeUnbox(addressCount) > -1;
                if (addressCountFlags != 0L) {
                    if (hasAddressCount) {
                        dirtyFlagsLocal |= 0x10000L;
                    } else {
                        dirtyFlagsLocal |= 0x8000L;
                    }
                }
            } else {
                addressCount = null;
                hasAddressCount = false;
            }
        } else {
            // No watched bit is set, so none of the setters below fire; these defaults only
            // satisfy definite assignment.
            addressCount = null;
            pictureDetail = null;
            addressDetail = null;
            videoDetail = null;
            messageLabel = null;
            pictureCount = null;
            titleLabel = null;
            videoCount = null;
            hasAddressCount = false;
            hasPictureCount = false;
            hasVideoCount = false;
        }
        String pictureCountText;
        // Counted texts are formatted only when their has-count bit was set in this pass, and
        // otherwise stay null. For example, a picture count of 5 is formatted into
        // R.string.picture_count, while the video and address counts use R.string.count.
        if ((dirtyFlagsLocal & 0x40000L) != 0L) {
            pictureCountText = mRoot.getResources().getString(R.string.picture_count, pictureCount);
        } else {
            pictureCountText = null;
        }
        String videoCountText;
        if ((dirtyFlagsLocal & 0x4000L) != 0L) {
            videoCountText = mRoot.getResources().getString(R.string.count, videoCount);
        } else {
            videoCountText = null;
        }
        String addressCountText = (dirtyFlagsLocal & 0x10000L) != 0L ? mRoot.getResources().getString(R.string.count, addressCount) : null;
        long videoCountFlags = dirtyFlagsLocal & 0x1802L;
        // When the video count was re-read and is negative, the initial video text replaces the
        // counted one; when it was not re-read, the text is null and is not pushed either.
        if (videoCountFlags != 0L) {
            if (!hasVideoCount) {
                videoCountText = mRoot.getResources().getString(R.string.deposit_data_init_count_video);
            }
        } else {
            videoCountText = null;
        }
        long addressCountFlags = 0x1c00L & dirtyFlagsLocal;
        // The address text follows the same choice as the video text.
        if (addressCountFlags != 0L) {
            if (!hasAddressCount) {
                addressCountText = mRoot.getResources().getString(R.string.deposit_data_init_count_address);
            }
        } else {
            addressCountText = null;
        }
        long pictureCountFlags = dirtyFlagsLocal & 0x1808L;
        // The picture text makes the same choice inline: the counted text, the initial picture
        // text, or null when its bits are clear.
        String pictureCountLabel = pictureCountFlags != 0L ? hasPictureCount ? pictureCountText : mRoot.getResources().getString(R.string.deposit_data_init_count_picture)
                : null;
        // Each push runs under the same mask that read its value, so a view whose source did not
        // change keeps its content.
        if ((dirtyFlagsLocal & 0x1900L) != 0L) {
            BindingAdapters.setText(this.titleText, titleLabel);
        }
        if ((dirtyFlagsLocal & 0x1880L) != 0L) {
            BindingAdapters.setText(this.messageText, messageLabel);
        }
        // The primary row shows the address status and count, the secondary row the picture values
        // and the tertiary row the video values, matching the icons set below.
        if ((dirtyFlagsLocal & 0x1a00L) != 0L) {
            itemPrimary.setStatusText(addressDetail);
        }
        if (addressCountFlags != 0L) {
            itemPrimary.setDateText(addressCountText);
        }
        // The fixed icons and detail labels do not depend on the view model, so they are set only
        // on full invalidation, which the constructor triggers.
        if ((dirtyFlagsLocal & 0x1000L) != 0L) {
            itemPrimary.setIcon(DrawableLoader.getDrawable(mRoot.getContext(), R.drawable.icon_address));
            itemPrimary.setDetailText(mRoot.getResources().getString(R.string.progress_address));
            itemSecondary.setIcon(DrawableLoader.getDrawable(mRoot.getContext(), R.drawable.icon_picture));
            itemSecondary.setDetailText(mRoot.getResources().getString(R.string.progress_picture));
            itemTertiary.setIcon(DrawableLoader.getDrawable(mRoot.getContext(), R.drawable.icon_video));
            itemTertiary.setDetailText(mRoot.getResources().getString(R.string.progress_video));
        }
        if ((dirtyFlagsLocal & 0x1801L) != 0L) {
            itemSecondary.setStatusText(pictureDetail);
        }
        if (pictureCountFlags != 0L) {
            itemSecondary.setDateText(pictureCountLabel);
        }
        if ((dirtyFlagsLocal & 0x1804L) != 0L) {
            itemTertiary.setStatusText(videoDetail);
        }
        if (videoCountFlags != 0L) {
            itemTertiary.setDateText(videoCountText);
        }
        // Runs the included rows' bindings now, so the values set above reach their views in this
        // pass.
        itemPrimary.executePendingBindings();
        itemSecondary.executePendingBindings();
        itemTertiary.executePendingBindings();
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x800 is in every value mask, so a new view model re-reads all eight LiveData values
            // and moves each observer to the new model's instances.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
