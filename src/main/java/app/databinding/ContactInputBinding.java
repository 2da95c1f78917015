/*
 * Binds a contact input form layout to a SettingsViewModel. The constructor maps the inflated
 * views into slots, and executeBindings reads six LiveData values from the view model: their
 * booleans become row visibilities and input box backgrounds, and their counts become formatted
 * texts. Every trigger ends as a bit in dirtyFlags: onFieldChange sets one bit per observed field,
 * setViewModel adds 0x100, and invalidateAll resets the flags to 0x200. Each block of
 * executeBindings runs only when its mask shares a bit with the pending flags. The two included
 * required-tag bindings get fixed texts and are rebound at the end of every pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.SettingsViewModel;
import adapters.BindingAdapters;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;
import resources.DrawableLoader;

public final class ContactInputBinding extends BaseAddressFormBinding {

    /**
     * Describes the 34-slot view array for mapBindings and which slots are filled by included
     * layouts: part_required_tag goes under slot 2 as slot 10, and under slot 6 as slot 11.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(34);

    public static final SparseIntArray viewIds;

    static {
        includes.setIncludes(2, new String[]{"part_required_tag"}
        , new int[]{10}
        , new int[]{R.layout.part_required_tag});
        includes.setIncludes(6, new String[]{"part_required_tag"}
        , new int[]{11}
        , new int[]{R.layout.part_required_tag});
        // Maps view ids to slot numbers 12 to 33 for views that have no binding expression. The
        // root, the tagged bound views and the two includes fill the slots below 12.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.contact_input_layout, 12);
        viewIds.put(R.id.contact_faq_title_message_text, 13);
        viewIds.put(R.id.faq_list, 14);
        viewIds.put(R.id.layout_faq_description, 15);
        viewIds.put(R.id.faq_description_line, 16);
        viewIds.put(R.id.faq_description_text, 17);
        viewIds.put(R.id.faq_list_after_divider, 18);
        viewIds.put(R.id.faq_list_before_divider, 19);
        viewIds.put(R.id.any_faq_link_text, 20);
        viewIds.put(R.id.inquiry_layout_description, 21);
        viewIds.put(R.id.inquiry_description_line, 22);
        viewIds.put(R.id.inquiry_description_text, 23);
        viewIds.put(R.id.layout_contact_input_content, 24);
        viewIds.put(R.id.layout_contact_input_content_of_contact, 25);
        viewIds.put(R.id.contact_input_message, 26);
        viewIds.put(R.id.contact_input_box_label_title, 27);
        viewIds.put(R.id.contact_input_alert_icon, 28);
        viewIds.put(R.id.layout_contact_input_content_of_mail_address, 29);
        viewIds.put(R.id.contact_input_box_address_label_title, 30);
        viewIds.put(R.id.contact_input_message_of_mail_address, 31);
        viewIds.put(R.id.contact_input_address_alert_icon, 32);
        viewIds.put(R.id.contact_input_confirm_button, 33);
    }

    /**
     * Starts with every bit set, because field initializers run before the constructor body; the
     * constructor's invalidateAll then replaces this with 0x200. Bits 0 to 7 stand for local
     * fields 0 to 7, 0x100 for a new view model and 0x200 for a full invalidation. Higher bits are
     * added only inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public ContactInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns an Object[34] that holds each view or
        // included binding at its slot index, for the private constructor to cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, includes, viewIds));
    }

    private ContactInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base class constructor. The included tag bindings sit at
        // slots 11 and 10, inside the LinearLayoutCompat views at slots 6 and 2.
        super(bindingComponent, root
            , (CustomTextView) bindings[20], (ConstraintLayout) bindings[8], (CustomTextView) bindings[9], (ConstraintLayout) bindings[4], (CustomTextView) bindings[5], (EditText) bindings[3], (LinearLayoutCompat) bindings[6], (ErrorDialogBinding) bindings[11], (LinearLayoutCompat) bindings[2], (ErrorDialogBinding) bindings[10], (EditText) bindings[7], (CustomButton) bindings[33], (MaxWidthLayout) bindings[12], (LinearLayout) bindings[14], (ConstraintLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to find bound views. The root is then tagged with
        // this binding under R.id.dataBinding, so the binding can be fetched from the view.
        this.secondRow.setTag(null);
        this.subtitleText.setTag(null);
        this.firstRow.setTag(null);
        this.captionText.setTag(null);
        this.firstInput.setTag(null);
        this.subtitleLayout.setTag(null);
        // Linking each included binding to this one sends its rebind requests through this
        // binding, whose executeBindings runs them at the end of every pass.
        ViewDataBinding firstItemBinding = this.firstItem;
        if (firstItemBinding != null) {
            firstItemBinding.mContainingBinding = this;
        }
        this.titleLayout.setTag(null);
        ViewDataBinding secondItemBinding = this.secondItem;
        if (secondItemBinding != null) {
            secondItemBinding.mContainingBinding = this;
        }
        this.secondInput.setTag(null);
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Arms the first full bind: sets 0x200 and schedules executeBindings.
        invalidateAll();
    }

    /**
     * Snapshots the pending flags, reads and registers each LiveData whose mask is hit, then
     * writes views only under the same masks. Every LiveData mask includes 0x100 and 0x200, so a
     * new view model or invalidateAll refreshes all of them.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives during binding
        // sets bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SettingsViewModel viewModel = this.mViewModel;
        int firstRowVisibility;
        Drawable firstInputBackground;
        Drawable secondInputBackground;
        int secondRowVisibility;
        boolean cloudLinked;
        String captionValue;
        int rootVisibility;

        // 0x3f6 is the union of bits 1, 2 and 4 to 9, which are all the bits that feed a
        // view-model value. When none of them is set, the defaults in the else branch are never
        // written, because each view update below is gated by a mask inside 0x3f6.
        if ((dirtyFlags & 0x3f6L) != 0L) {
            // Stays GONE unless termsVisible is true. For example, a null termsVisible unboxes to
            // false, so the root layout is hidden.
            rootVisibility = View.GONE;
            // 0x302 covers a new view model, a full invalidation or a change in local field 1.
            long updateVisibleFlags = dirtyFlags & 0x302L;
            if (updateVisibleFlags != 0L) {
                LiveData viewModelUpdateVisible;
                if (viewModel != null) {
                    viewModelUpdateVisible = viewModel.updateVisible;
                } else {
                    viewModelUpdateVisible = null;
                }
                // Registering under local field 1 means a later value change calls
                // onFieldChange(1, ...), which sets bit 2 and schedules another pass. Passing null
                // drops the previous observer.
                updateLiveDataRegistration(1, viewModelUpdateVisible);
                // safeUnbox turns a null value, or a missing view model, into false, so the row
                // defaults to hidden with the plain box.
                boolean updateVisible = ViewDataBinding.safeUnbox(viewModelUpdateVisible != null ? (Boolean) viewModelUpdateVisible.getValue() : null);
                if (updateVisibleFlags != 0L) {
                    if (updateVisible) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                // True shows subtitleLayout and gives firstInput the error box; false hides
                // subtitleLayout and uses input_box.
                firstRowVisibility = updateVisible ? View.VISIBLE : View.GONE;
                firstInputBackground = updateVisible ? DrawableLoader.getDrawable(firstInput.getContext(), R.drawable.input_box_error)
                        : DrawableLoader.getDrawable(firstInput.getContext(), R.drawable.input_box);
            } else {
                firstInputBackground = null;
                firstRowVisibility = 0;
            }

            // 0x304 does the same for local field 2; its result drives titleLayout and
            // secondInput.
            long noticeLoadingFlags = dirtyFlags & 0x304L;
            if (noticeLoadingFlags != 0L) {
                LiveData viewModelNoticeLoading;
                if (viewModel != null) {
                    viewModelNoticeLoading = viewModel.noticeLoading;
                } else {
                    viewModelNoticeLoading = null;
                }
                updateLiveDataRegistration(2, viewModelNoticeLoading);
                boolean noticeLoading = ViewDataBinding.safeUnbox(viewModelNoticeLoading != null ? (Boolean) viewModelNoticeLoading.getValue() : null);
                if (noticeLoadingFlags != 0L) {
                    if (noticeLoading) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                secondInputBackground = noticeLoading ? DrawableLoader.getDrawable(secondInput.getContext(), R.drawable.input_box_error)
                        : DrawableLoader.getDrawable(secondInput.getContext(), R.drawable.input_box);
                secondRowVisibility = noticeLoading ? View.VISIBLE : View.GONE;
            } else {
                secondInputBackground = null;
                secondRowVisibility = 0;
            }

            long termsVisibleFlags = dirtyFlags & 0x310L;
            if (termsVisibleFlags != 0L) {
                LiveData viewModelTermsVisible;
                if (viewModel != null) {
                    viewModelTermsVisible = viewModel.termsVisible;
                } else {
                    viewModelTermsVisible = null;
                }
                updateLiveDataRegistration(4, viewModelTermsVisible);
                boolean termsVisible = ViewDataBinding.safeUnbox(viewModelTermsVisible != null ? (Boolean) viewModelTermsVisible.getValue() : null);
                if (termsVisibleFlags != 0L) {
                    dirtyFlags |= termsVisible ? 0x2000L : 0x1000L;
                }
                if (termsVisible) {
                    rootVisibility = View.VISIBLE;
                }
            } else {
                rootVisibility = 0;
            }

            // 0x360 includes bit 6 (badgeCount), so a badge change also rereads cloudLinked. When
            // cloudLinked is false, the 0x100000 bit set here is what lets the badge block below
            // run in this same pass.
            long cloudLinkedFlags = dirtyFlags & 0x360L;
            if (cloudLinkedFlags != 0L) {
                LiveData viewModelCloudLinked;
                if (viewModel != null) {
                    viewModelCloudLinked = viewModel.cloudLinked;
                } else {
                    viewModelCloudLinked = null;
                }
                updateLiveDataRegistration(5, viewModelCloudLinked);
                cloudLinked = ViewDataBinding.safeUnbox(viewModelCloudLinked != null ? (Boolean) viewModelCloudLinked.getValue() : null);
                if (cloudLinkedFlags != 0L) {
                    if (cloudLinked) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                cloudLinked = false;
            }

            if ((dirtyFlags & 0x380L) != 0L) {
                LiveData viewModelUnreadNoticeCount;
                if (viewModel != null) {
                    viewModelUnreadNoticeCount = viewModel.unreadNoticeCount;
                } else {
                    viewModelUnreadNoticeCount = null;
                }
                updateLiveDataRegistration(7, viewModelUnreadNoticeCount);
                Integer unreadNoticeCount = viewModelUnreadNoticeCount != null ? (Integer) viewModelUnreadNoticeCount.getValue() : null;
                // The string is formatted with the count as its argument, and that count is null
                // when the LiveData holds no value.
                captionValue = captionText.getResources().getString(R.string.contact_input_box_text_limit_over, unreadNoticeCount);
            } else {
                captionValue = null;
            }
        } else {
            firstInputBackground = null;
            secondInputBackground = null;
            captionValue = null;
            firstRowVisibility = 0;
            secondRowVisibility = 0;
            rootVisibility = 0;
            cloudLinked = false;
        }

        // The badge count is only read when the cloud link is off
        String badgeCountText;
        // Example: a cloudLinked change to false sets 0x20, then 0x100000, so badgeCount is read
        // and shown. With true the bit stays clear, the badge is not read, and its registration is
        // left as it was.
        if ((dirtyFlags & 0x100000L) != 0L) {
            LiveData viewModelBadgeCount;
            if (viewModel != null) {
                viewModelBadgeCount = viewModel.badgeCount;
            } else {
                viewModelBadgeCount = null;
            }
            updateLiveDataRegistration(6, viewModelBadgeCount);
            Integer badgeCount = viewModelBadgeCount != null ? (Integer) viewModelBadgeCount.getValue() : null;
            badgeCountText = subtitleText.getResources().getString(R.string.contact_input_box_text_limit_over, badgeCount);
        } else {
            badgeCountText = null;
        }

        long subtitleFlags = dirtyFlags & 0x360L;
        // When the subtitle flags are set, cloudLinked true gives the validation error string and
        // false gives the badge text computed just above. Otherwise the value is null and
        // subtitleText is not touched.
        String subtitleValue = subtitleFlags != 0L
                ? (cloudLinked ? subtitleText.getResources().getString(R.string.contact_input_validation_error) : badgeCountText)
                : null;

        if ((dirtyFlags & 0x304L) != 0L) {
            this.titleLayout.setVisibility(secondRowVisibility);
            this.secondInput.setBackground(secondInputBackground);
        }
        if (subtitleFlags != 0L) {
            BindingAdapters.setText(this.subtitleText, subtitleValue);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            this.subtitleLayout.setVisibility(firstRowVisibility);
            this.firstInput.setBackground(firstInputBackground);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            BindingAdapters.setText(this.captionText, captionValue);
        }
        // Fixed texts of the included tags, bound after a full invalidation
        if ((dirtyFlags & 0x200L) != 0L) {
            // firstItem is marked optional and secondItem required, each with its own label
            // string.
            this.firstItem.setRequired(Boolean.FALSE);
            this.firstItem.setText(mRoot.getResources().getString(R.string.contact_input_box_any_tag));
            this.secondItem.setRequired(Boolean.TRUE);
            this.secondItem.setText(mRoot.getResources().getString(R.string.contact_input_box_required_tag));
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        // Runs the included bindings' own pending work inside this pass, after the setters above
        // have marked them dirty.
        this.secondItem.executePendingBindings();
        this.firstItem.executePendingBindings();
    }

    // Local fields 0 and 3 are the included tag bindings, the others are view model LiveData
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed local field id maps to dirty bit 1 shifted left by that id. fieldId 0
        // means the whole value changed; any other property id is ignored and reported as no
        // change. Example: a change in field 5 sets 0x20.
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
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
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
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
    public final boolean hasPendingBindings() {
        // Reports work pending when this binding or either included binding still has unbound
        // changes.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x200 rather than adding to them, invalidates both included
     * bindings, then schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 512L;
        }
        this.secondItem.invalidateAll();
        this.firstItem.invalidateAll();
        requestRebind();
    }

    /**
     * Passing the owner to the includes lets their LiveData follow the same lifecycle as this
     * binding's.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the model before setting 0x100, so the next pass reads the new model's LiveData. The
     * property change is then announced, and requestRebind schedules the pass.
     */
    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
