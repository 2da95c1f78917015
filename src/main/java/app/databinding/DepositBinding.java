/*
 * Binds a MainViewModel's LiveData values (deposit and restore transfer status, deposit and
 * restore ScreenMode, tutorial and login-dialog flags, dates, deposit limit and a main message)
 * onto the views of an inflated layout and its seven included child bindings. A LiveData change
 * reaches onFieldChange, which sets one bit in dirtyFlags. setViewModel sets the view-model bit,
 * invalidateAll sets the full-rebind bit, and both then request a rebind. executeBindings takes
 * and clears those bits under the object lock, recomputes only the values whose input bits are
 * set, writes only the views guarded by matching masks, and then runs the child bindings. The
 * constructor ends with invalidateAll, so the first pass redraws every view, including the fixed
 * tutorial balloon content.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import state.ScreenMode;
import status.TransferStatus;
import status.UlStatusInfo;
import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

/**
 * Fills the base class's view fields from a 30-slot binding array and adds six fields of its own,
 * for views and includes the base class does not hold.
 */
public final class DepositBinding extends TransferDetailBindingBase {
    /**
     * Tells mapBindings which slots hold include tags and which slots their bindings fill. The
     * size 30 must match the slot count the public constructor passes to mapBindings, or slot
     * lookups would fall outside the array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(30);
    /**
     * Maps view ids to binding slots 24 to 29 for views that are located by id but carry no
     * binding expression.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bits 0-13 mark the observed fields (see onFieldChange), 0x4000 the view model, 0x8000 a full rebind.
    public long dirtyFlags = -1L;
    /**
     * Cleared together with dirtyFlags in executeBindings and invalidateAll, and checked by
     * hasPendingBindings. No method in this class sets a bit in it.
     */
    public long dirtyFlagsExtra = -1L;

    /**
     * Made visible only while the restore ScreenMode is INACTIVE, and hidden for every other
     * value, including null.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Shown only when the deposit status is COMPLETED. Its text is the deposit-completed date
     * string built from depositDate.
     */
    public final SingleTextBaseBinding depositCompleteText;
    /**
     * Shown only when the deposit status is IN_PROGRESS. Its text is the deposit-incomplete date
     * string built from the same depositDate value.
     */
    public final TextBinding depositIncompleteText;
    /**
     * Hidden whenever the deposit or the restore mode is TUTORIAL, and visible otherwise.
     */
    public final View separator;
    /**
     * Shown only when the restore status is COMPLETED. Its text is the restore-completed date
     * string built from restoreDate.
     */
    public final SingleTextBaseBinding restoreCompleteText;
    /**
     * Shown only when the restore status is IN_PROGRESS. Its text is the restore-incomplete date
     * string built from restoreDate.
     */
    public final TextBinding restoreIncompleteText;

    static {
        // Each call names a parent slot that contains include tags and the slots its child
        // bindings go into. For example, slot 2 places part_text_complete in slot 17 and
        // part_text_incomplete in slot 18, which the constructor reads as depositCompleteText and
        // depositIncompleteText. Slot 9 fills 20 and 21 the same way for the restore texts.
        INCLUDES.setIncludes(
                0,
                new String[]{"part_dialog_login"},
                new int[]{23},
                new int[]{R.layout.part_dialog_login}
        );
        INCLUDES.setIncludes(
                2,
                new String[]{"part_text_complete", "part_text_incomplete"},
                new int[]{17, 18},
                new int[]{R.layout.part_text_complete, R.layout.part_text_incomplete}
        );
        INCLUDES.setIncludes(
                6,
                new String[]{"part_speech_balloon_down"},
                new int[]{19},
                new int[]{R.layout.part_speech_balloon_down}
        );
        INCLUDES.setIncludes(
                9,
                new String[]{"part_text_complete", "part_text_incomplete"},
                new int[]{20, 21},
                new int[]{R.layout.part_text_complete, R.layout.part_text_incomplete}
        );
        INCLUDES.setIncludes(
                14,
                new String[]{"part_speech_balloon_up"},
                new int[]{22},
                new int[]{R.layout.part_speech_balloon_up}
        );
        // Slot 27 from this table is handed to the base constructor as its first view. The slots
        // follow the include slots, which end at 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deposit_image, 24);
        sViewsWithIds.put(R.id.restore_image, 25);
        sViewsWithIds.put(R.id.mark_green_question, 26);
        sViewsWithIds.put(R.id.can_not_restore_text, 27);
        sViewsWithIds.put(R.id.deposit_limit_detail, 28);
        sViewsWithIds.put(R.id.text, 29);
    }

    /**
     * mapBindings walks the root's view tree once and returns the 30-element array of views and
     * child bindings that the private constructor casts into fields.
     */
    public DepositBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, INCLUDES, sViewsWithIds));
    }

    /**
     * The casts depend on the slot layout declared in INCLUDES and sViewsWithIds. A slot holding a
     * different view type would fail here with a ClassCastException.
     */
    private DepositBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CustomTextView) bindings[27],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[15],
                (CustomTextView) bindings[16],
                (CustomButton) bindings[4],
                (CustomButton) bindings[3],
                (AbstractImageTextBinding) bindings[22],
                (ConstraintLayout) bindings[14],
                (LinearLayoutCompat) bindings[2],
                (LinearLayoutCompat) bindings[9],
                (SingleButtonBinding) bindings[23],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[8],
                (CustomTextView) bindings[12],
                (CustomButton) bindings[11],
                (CustomButton) bindings[10],
                (IconTextBinding2) bindings[19],
                (ConstraintLayout) bindings[6]);
        // Clearing the tags removes the binding-expression markers that mapBindings used to locate
        // these views, so they no longer look like unbound layout tags.
        this.topLayout.setTag(null);
        this.limitDetailContainer.setTag(null);
        this.depositLimitText.setTag(null);
        this.depositButton.setTag(null);
        this.topContent.setTag(null);
        // Registering an include as a contained binding links it to this binding, so it follows
        // this binding's rebinding, which the explicit executeBindingsOn calls at the end of
        // executeBindings also rely on.
        setContainedBinding(this.depositTutorialBalloon);
        this.limitLayout.setTag(null);
        this.limitTitleView.setTag(null);
        this.limitValueView.setTag(null);
        setContainedBinding(this.loginDialog);

        ((RelativeLayout) bindings[0]).setTag(null);

        this.contentLayout = (ConstraintLayout) bindings[13];
        this.contentLayout.setTag(null);
        this.depositCompleteText = (SingleTextBaseBinding) bindings[17];
        setContainedBinding(this.depositCompleteText);
        this.depositIncompleteText = (TextBinding) bindings[18];
        setContainedBinding(this.depositIncompleteText);
        this.separator = (View) bindings[7];
        this.separator.setTag(null);
        this.restoreCompleteText = (SingleTextBaseBinding) bindings[20];
        setContainedBinding(this.restoreCompleteText);
        this.restoreIncompleteText = (TextBinding) bindings[21];
        setContainedBinding(this.restoreIncompleteText);
        this.statusIcon.setTag(null);
        this.limitDetailHeader.setTag(null);
        this.mainMessageView.setTag(null);
        this.possibleButton.setTag(null);
        this.activeButton.setTag(null);
        setContainedBinding(this.restoreTutorialBalloon);
        this.tutorialContainer.setTag(null);
        // Storing this binding under the dataBinding tag on the root lets library lookups from the
        // root view return this instance instead of binding the view again.
        root.setTag(R.id.dataBinding, this);
        // Sets only the full-rebind bit, which every mask in executeBindings contains, so the
        // first pass computes and writes every view.
        invalidateAll();
    }

    /**
     * Runs on a rebind. It reads the pending bits, computes each value whose inputs changed, and
     * writes the affected views. The local copy of the bits is widened with bits 16 to 63, which
     * record which side of each condition was taken. Later stages test those recorded bits to
     * decide whether to reread a LiveData. They live only in the local variable and are never
     * written back to the field.
     */
    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass, rather than being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
            dirtyFlagsExtra = 0L;
        }
        // The view model is read once, so a concurrent setViewModel cannot mix two models within
        // one pass. A null model makes every LiveData null.
        MainViewModel viewModelData = this.viewModel;
        String restoreIncompleteDateText;
        String restoreCompletedDateText;
        boolean depositModeActive;
        boolean restoreModeTutorial;
        boolean depositModeTutorial;
        int mainMessageVisibility;
        boolean restoreModeActive;
        boolean restoreModePossible;
        boolean restoreModeInactive;
        int contentVisibility;
        int restoreInProgressVisibility;
        String depositIncompleteDateText;
        int depositButtonVisibility;
        int restoreCompletedVisibility;
        int depositStartedVisibility;
        String mainMessageValue;
        String depositCompletedDateText;
        int loginDialogVisibility;
        String depositButtonText;
        String depositLimitString;
        LiveData<ScreenMode> restoreMode;
        ScreenMode restoreModeValue;
        int depositInProgressVisibility;
        int notStartedVisibility;
        int depositCompletedVisibility;
        // 0xfdd7 covers every observed bit except 3, 5 and 9, the three included bindings, from
        // which this method computes nothing. It also covers the view-model bit 0x4000 and the
        // rebind bit 0x8000.
        if ((dirty & 0xfdd7L) != 0L) {
            // 0xc002 is the deposit-status bit plus the view-model and full-rebind bits. Most
            // masks below follow the same pattern of one input bit combined with 0xc000.
            long depositStatusDirty = dirty & 0xc002L;
            if (depositStatusDirty != 0L) {
                LiveData<UlStatusInfo> depositStatusLiveData =
                        viewModelData != null ? viewModelData.depositTransferStatus : null;
                updateLiveDataRegistration(1, depositStatusLiveData);
                UlStatusInfo depositStatusValue =
                        depositStatusLiveData != null ? depositStatusLiveData.getValue() : null;
                // A null status, such as when there is no model or no value yet, counts as
                // started. limitDetailContainer is then shown, while the completed, in-progress
                // and not-started views are all hidden.
                boolean depositStarted = depositStatusValue != UlStatusInfo.NOT_STARTED;
                boolean depositCompleted = depositStatusValue == UlStatusInfo.COMPLETED;
                boolean depositInProgress = depositStatusValue == UlStatusInfo.IN_PROGRESS;
                boolean depositNotStarted = depositStatusValue == UlStatusInfo.NOT_STARTED;
                if (depositStatusDirty != 0L) {
                    // These recorded bits note which branch the status took. Nothing later in this
                    // method tests them.
                    dirty |= depositCompleted ? 2251799813685248L : 1125899906842624L;
                }
                if ((dirty & 0xc002L) != 0L) {
                    dirty |= depositNotStarted ? 137438953472L : 68719476736L;
                }
                depositStartedVisibility = depositStarted ? View.VISIBLE : View.GONE;
                depositCompletedVisibility = depositCompleted ? View.VISIBLE : View.GONE;
                depositInProgressVisibility = depositInProgress ? View.VISIBLE : View.GONE;
                notStartedVisibility = depositNotStarted ? View.VISIBLE : View.GONE;
            } else {
                notStartedVisibility = 0;
                depositStartedVisibility = 0;
                depositCompletedVisibility = 0;
                depositInProgressVisibility = 0;
            }
            // With a null restore status, both restore text includes end up GONE.
            long restoreStatusDirty = dirty & 0xc004L;
            if (restoreStatusDirty != 0L) {
                LiveData<TransferStatus> restoreStatusLiveData =
                        viewModelData != null ? viewModelData.getRestoreStatusLiveData() : null;
                updateLiveDataRegistration(2, restoreStatusLiveData);
                TransferStatus restoreStatusValue =
                        restoreStatusLiveData != null ? restoreStatusLiveData.getValue() : null;
                boolean restoreCompleted = restoreStatusValue == TransferStatus.COMPLETED;
                boolean restoreInProgress = restoreStatusValue == TransferStatus.IN_PROGRESS;
                if (restoreStatusDirty != 0L) {
                    dirty |= restoreInProgress ? 144115188075855872L : 72057594037927936L;
                }
                restoreCompletedVisibility = restoreCompleted ? View.VISIBLE : View.GONE;
                restoreInProgressVisibility = restoreInProgress ? View.VISIBLE : View.GONE;
            } else {
                restoreInProgressVisibility = 0;
                restoreCompletedVisibility = 0;
            }
            // A null or empty message gives GONE. Any message with at least one character makes
            // the view VISIBLE and sets it as the text.
            if ((dirty & 0xc010L) != 0L) {
                LiveData<String> mainMessage = viewModelData != null ? viewModelData.mainMessage : null;
                updateLiveDataRegistration(4, mainMessage);
                mainMessageValue = mainMessage != null ? mainMessage.getValue() : null;
                mainMessageVisibility =
                        (mainMessageValue != null ? mainMessageValue.length() : 0) > 0 ? View.VISIBLE : View.GONE;
            } else {
                mainMessageValue = null;
                mainMessageVisibility = 0;
            }
            // Both restore date strings are formatted from the same value, so one restoreDate
            // change updates both included texts together.
            if ((dirty & 0xc040L) != 0L) {
                LiveData<String> restoreDate = viewModelData != null ? viewModelData.restoreDate : null;
                updateLiveDataRegistration(6, restoreDate);
                String restoreDateValue = restoreDate != null ? restoreDate.getValue() : null;
                restoreCompletedDateText = getRoot().getResources()
                        .getString(R.string.transfer_restore_completed_date, restoreDateValue);
                restoreIncompleteDateText = getRoot().getResources()
                        .getString(R.string.transfer_restore_incomplete_date, restoreDateValue);
            } else {
                restoreIncompleteDateText = null;
                restoreCompletedDateText = null;
            }
            // safeUnbox turns a null Boolean into false, so the login dialog stays GONE until
            // showLoginDialog holds true.
            if ((dirty & 0xc080L) != 0L) {
                LiveData<Boolean> showLoginDialog = viewModelData != null ? viewModelData.showLoginDialog : null;
                updateLiveDataRegistration(7, showLoginDialog);
                loginDialogVisibility = safeUnbox(showLoginDialog != null ? showLoginDialog.getValue() : null)
                        ? View.VISIBLE : View.GONE;
            } else {
                loginDialogVisibility = 0;
            }
            // Formats the completed and incomplete deposit date strings from one depositDate
            // value, which the two deposit text includes display.
            if ((dirty & 0xc100L) != 0L) {
                LiveData<String> depositDate = viewModelData != null ? viewModelData.depositDate : null;
                updateLiveDataRegistration(8, depositDate);
                String depositDateValue = depositDate != null ? depositDate.getValue() : null;
                depositIncompleteDateText = getRoot().getResources()
                        .getString(R.string.transfer_deposit_incomplete_date, depositDateValue);
                depositCompletedDateText = getRoot().getResources()
                        .getString(R.string.transfer_deposit_completed_date, depositDateValue);
            } else {
                depositIncompleteDateText = null;
                depositCompletedDateText = null;
            }
            // isFromOtherDeposit only selects the deposit button's label. A null value unboxes to
            // false and picks the plain deposit label.
            long otherDepositDirty = dirty & 0xc400L;
            if (otherDepositDirty != 0L) {
                LiveData<Boolean> isFromOtherDeposit = viewModelData != null ? viewModelData.isFromOtherDeposit : null;
                updateLiveDataRegistration(10, isFromOtherDeposit);
                boolean fromOtherDeposit = safeUnbox(isFromOtherDeposit != null ? isFromOtherDeposit.getValue() : null);
                if (otherDepositDirty != 0L) {
                    dirty |= fromOtherDeposit ? 9007199254740992L : 4503599627370496L;
                }
                if (fromOtherDeposit) {
                    depositButtonText = this.depositButton.getResources()
                            .getString(R.string.transfer_from_other_deposit_button);
                } else {
                    depositButtonText = this.depositButton.getResources()
                            .getString(R.string.transfer_deposit_button);
                }
            } else {
                depositButtonText = null;
            }
            // The limit value is formatted into a string resource and sent to depositLimitText,
            // even when the value is null.
            if ((dirty & 0xc800L) != 0L) {
                LiveData<String> depositLimit = viewModelData != null ? viewModelData.depositLimit : null;
                updateLiveDataRegistration(11, depositLimit);
                String depositLimitValue = depositLimit != null ? depositLimit.getValue() : null;
                depositLimitString = this.depositLimitText.getResources()
                        .getString(R.string.transfer_deposit_limit, depositLimitValue);
            } else {
                depositLimitString = null;
            }
            // 0xf001 adds the showTutorial bit (0x1) and the restore-mode bit (0x2000) to the
            // deposit-mode bits. depositModeTutorial is also needed by the deposit tutorial, which
            // depends on showTutorial, and by the separator, which depends on restoreMode. A
            // change to either of those must re-derive it here.
            if ((dirty & 0xf001L) != 0L) {
                LiveData<ScreenMode> depositMode = viewModelData != null ? viewModelData.depositMode : null;
                updateLiveDataRegistration(12, depositMode);
                ScreenMode depositModeValue = depositMode != null ? depositMode.getValue() : null;
                // The button and highlight values depend only on deposit mode, the view model or a
                // full rebind. A bare showTutorial or restoreMode change skips them, and the views
                // they drive are not written in that pass.
                long depositModeDirty = dirty & 0xd000L;
                if (depositModeDirty != 0L) {
                    boolean depositModePossible = depositModeValue == ScreenMode.POSSIBLE;
                    depositModeActive = depositModeValue == ScreenMode.ACTIVE;
                    if (depositModeDirty != 0L) {
                        dirty |= depositModePossible ? 134217728L : 67108864L;
                    }
                    if ((dirty & 0xd000L) != 0L) {
                        dirty |= depositModeActive ? 131072L : 65536L;
                    }
                    // Example: deposit mode POSSIBLE gives a VISIBLE deposit button. ACTIVE,
                    // TUTORIAL or null hides it.
                    depositButtonVisibility = depositModePossible ? View.VISIBLE : View.GONE;
                } else {
                    depositButtonVisibility = 0;
                    depositModeActive = false;
                }
                depositModeTutorial = depositModeValue == ScreenMode.TUTORIAL;
                if ((dirty & 0xd001L) != 0L) {
                    // Bit 35 is set only when deposit mode is TUTORIAL. It gates the showTutorial
                    // read below, so that flag is fetched and observed for the deposit path only
                    // when it can matter.
                    dirty |= depositModeTutorial ? 0x800000000L : 0x400000000L;
                }
                if ((dirty & 0xf000L) != 0L) {
                    // Bit 40 marks deposit mode as not TUTORIAL. The restore-mode block below then
                    // rereads restoreMode, so the separator can be decided even when only
                    // depositMode changed.
                    dirty |= depositModeTutorial ? 2199023255552L : 1099511627776L;
                }
            } else {
                depositButtonVisibility = 0;
                depositModeActive = false;
                depositModeTutorial = false;
            }
            // 0xe001 pairs the restore-mode bits with showTutorial, because the tutorial container
            // needs restoreModeTutorial whenever either input changes.
            long restoreModeDirty = dirty & 0xe001L;
            if (restoreModeDirty != 0L) {
                restoreMode = viewModelData != null ? viewModelData.restoreMode : null;
                updateLiveDataRegistration(13, restoreMode);
                restoreModeValue = restoreMode != null ? restoreMode.getValue() : null;
                restoreModeTutorial = restoreModeValue == ScreenMode.TUTORIAL;
                if (restoreModeDirty != 0L) {
                    // Bit 49 marks restore mode as TUTORIAL. It gates the second showTutorial read
                    // for the tutorial container.
                    dirty |= restoreModeTutorial ? 0x2000000000000L : 0x1000000000000L;
                }
                long restoreModeDetailDirty = dirty & 0xe000L;
                if (restoreModeDetailDirty != 0L) {
                    restoreModeActive = restoreModeValue == ScreenMode.ACTIVE;
                    restoreModeInactive = restoreModeValue == ScreenMode.INACTIVE;
                    restoreModePossible = restoreModeValue == ScreenMode.POSSIBLE;
                    if (restoreModeDetailDirty != 0L) {
                        if (restoreModeActive) {
                            // The not-active bits, 0x40000 and bit 46, make the later block reread
                            // restoreMode to test for POSITIVE_ANNOUNCE. Bit 46 also lets it
                            // recompute restoreModeTutorial.
                            dirty |= 0x80000L | 140737488355328L;
                        } else {
                            dirty |= 0x40000L | 70368744177664L;
                        }
                    }
                    if ((dirty & 0xe000L) != 0L) {
                        // The recorded inactive and possible bits feed the later checks. Bit 42
                        // (0x40000000000) is set when the mode is not POSSIBLE and enables the
                        // NEGATIVE_ANNOUNCE test.
                        dirty |= restoreModeInactive ? 36028797018963968L : 18014398509481984L;
                    }
                    if ((dirty & 0xe000L) != 0L) {
                        dirty |= restoreModePossible ? 0x80000000000L : 0x40000000000L;
                    }
                    contentVisibility = restoreModeInactive ? View.VISIBLE : View.GONE;
                } else {
                    contentVisibility = 0;
                    restoreModePossible = false;
                    restoreModeInactive = false;
                    restoreModeActive = false;
                }
            } else {
                contentVisibility = 0;
                restoreModePossible = false;
                restoreModeActive = false;
                restoreModeInactive = false;
                restoreModeTutorial = false;
                restoreMode = null;
                restoreModeValue = null;
            }
        } else {
            // In this branch, no view setter below runs, because every guard mask is contained in
            // 0xfdd7 and no high bit was added. Only the child bindings execute.
            depositButtonText = null;
            depositLimitString = null;
            depositCompletedDateText = null;
            restoreMode = null;
            restoreModeValue = null;
            mainMessageValue = null;
            restoreIncompleteDateText = null;
            restoreCompletedDateText = null;
            depositIncompleteDateText = null;
            depositCompletedVisibility = 0;
            depositButtonVisibility = 0;
            contentVisibility = 0;
            depositInProgressVisibility = 0;
            restoreModePossible = false;
            notStartedVisibility = 0;
            depositStartedVisibility = 0;
            loginDialogVisibility = 0;
            restoreModeActive = false;
            restoreModeInactive = false;
            restoreInProgressVisibility = 0;
            restoreCompletedVisibility = 0;
            depositModeActive = false;
            restoreModeTutorial = false;
            depositModeTutorial = false;
            mainMessageVisibility = 0;
        }
        // The top area is highlighted when deposit mode is ACTIVE or TUTORIAL.
        long highlightDirty = dirty & 0xd000L;
        int topBackgroundColor;
        int topContentVisibility;
        if (highlightDirty != 0L) {
            // Example: ACTIVE or TUTORIAL shows topContent on the positive background color.
            // POSSIBLE or null hides topContent and uses the possible background color.
            boolean depositHighlighted = depositModeActive || depositModeTutorial;
            if (highlightDirty != 0L) {
                if (depositHighlighted) {
                    dirty |= 0x80000000L | Long.MIN_VALUE;
                } else {
                    dirty |= 0x40000000L | 4611686018427387904L;
                }
            }
            topContentVisibility = depositHighlighted ? View.VISIBLE : View.GONE;
            topBackgroundColor = getColorFromResource(this.topLayout,
                    depositHighlighted ? R.color.top_positive_background : R.color.top_possible_background);
        } else {
            topBackgroundColor = 0;
            topContentVisibility = 0;
        }
        boolean showTutorialValue;
        Boolean showTutorialBoxed;
        LiveData<Boolean> showTutorial;
        // showTutorial is fetched here only when deposit mode is TUTORIAL. Otherwise
        // showTutorialValue stays false, which gives the same result because the deposit tutorial
        // needs both conditions.
        if ((dirty & 0x800000000L) != 0L) {
            showTutorial = viewModelData != null ? viewModelData.showTutorial : null;
            updateLiveDataRegistration(0, showTutorial);
            showTutorialBoxed = showTutorial != null ? showTutorial.getValue() : null;
            showTutorialValue = safeUnbox(showTutorialBoxed);
        } else {
            showTutorial = null;
            showTutorialBoxed = null;
            showTutorialValue = false;
        }
        boolean restoreNegative;
        boolean restorePositive;
        // This runs when bit 18, 40, 42 or 46 was recorded. It rereads restoreMode, which may
        // still be null if its own block was skipped, and re-registers the restore-mode observer
        // under local id 13.
        if ((dirty & 0x450000040000L) != 0L) {
            if (viewModelData != null) {
                restoreMode = viewModelData.restoreMode;
            }
            updateLiveDataRegistration(13, restoreMode);
            if (restoreMode != null) {
                restoreModeValue = restoreMode.getValue();
            }
            // Bits 46 and 40 trigger a fresh restoreModeTutorial. This covers a depositMode-only
            // change, where the restore block above left the value false.
            if ((dirty & 0x410000000000L) != 0L) {
                restoreModeTutorial = restoreModeValue == ScreenMode.TUTORIAL;
                if ((dirty & 0xe001L) != 0L) {
                    dirty |= restoreModeTutorial ? 0x2000000000000L : 0x1000000000000L;
                }
            }
            // Each announce test is made only when the recorded bit shows the plain mode test
            // failed. Together with the overrides below, restoreNegative means POSSIBLE or
            // NEGATIVE_ANNOUNCE, and restorePositive means ACTIVE or POSITIVE_ANNOUNCE.
            restoreNegative = (dirty & 0x40000000000L) != 0L && restoreModeValue == ScreenMode.NEGATIVE_ANNOUNCE;
            restorePositive = (dirty & 0x40000L) != 0L && restoreModeValue == ScreenMode.POSITIVE_ANNOUNCE;
        } else {
            restoreNegative = false;
            restorePositive = false;
        }
        long restoreStateDirty = dirty & 0xe000L;
        boolean activeButtonEnabled;
        if (restoreStateDirty != 0L) {
            if (restoreModeActive) {
                restorePositive = true;
            }
            if (restoreModePossible) {
                restoreNegative = true;
            }
            // The active button accepts input only in ACTIVE or TUTORIAL mode. In
            // POSITIVE_ANNOUNCE it is visible but disabled.
            activeButtonEnabled = restoreModeActive || restoreModeTutorial;
            if (restoreStateDirty != 0L) {
                dirty |= restorePositive ? 576460752303423488L : 288230376151711744L;
            }
            if ((dirty & 0xe000L) != 0L) {
                dirty |= restoreNegative ? 2097152L : 1048576L;
            }
        } else {
            restoreNegative = false;
            restorePositive = false;
            activeButtonEnabled = false;
        }
        // The deposit tutorial needs deposit mode TUTORIAL and showTutorial true. A null
        // showTutorial unboxes to false and hides limitLayout.
        long depositTutorialDirty = dirty & 0xd001L;
        int depositTutorialVisibility;
        if (depositTutorialDirty != 0L) {
            boolean showDepositTutorial = depositModeTutorial && showTutorialValue;
            if (depositTutorialDirty != 0L) {
                dirty |= showDepositTutorial ? 33554432L : 16777216L;
            }
            depositTutorialVisibility = showDepositTutorial ? View.VISIBLE : View.GONE;
        } else {
            depositTutorialVisibility = 0;
        }
        long separatorDirty = dirty & 0xf000L;
        int separatorVisibility;
        if (separatorDirty != 0L) {
            boolean anyTutorial = depositModeTutorial || restoreModeTutorial;
            if (separatorDirty != 0L) {
                dirty |= anyTutorial ? 8388608L : 4194304L;
            }
            // Example: either mode being TUTORIAL hides the separator. For instance, ACTIVE and
            // INACTIVE give VISIBLE.
            separatorVisibility = anyTutorial ? View.GONE : View.VISIBLE;
        } else {
            separatorVisibility = 0;
        }
        // Example: restore POSITIVE_ANNOUNCE shows a disabled active button, hides the possible
        // button, and uses the positive header color with the complete drawable. INACTIVE shows
        // contentLayout and a disabled possible button, and uses the possible color with the
        // incomplete drawable. POSSIBLE shows an enabled possible button.
        long restoreViewsDirty = dirty & 0xe000L;
        int activeButtonVisibility;
        int limitDetailHeaderColor;
        Drawable limitDetailBackground;
        int possibleButtonVisibility;
        if (restoreViewsDirty != 0L) {
            boolean possibleButtonShown = restoreNegative || restoreModeInactive;
            boolean restoreHighlighted = restorePositive || restoreModeTutorial;
            if (restoreViewsDirty != 0L) {
                dirty |= possibleButtonShown ? 35184372088832L : 17592186044416L;
            }
            if ((dirty & 0xe000L) != 0L) {
                if (restoreHighlighted) {
                    dirty |= 0x200000000L | 0x8000000000L | 2305843009213693952L;
                } else {
                    dirty |= 0x100000000L | 0x4000000000L | 1152921504606846976L;
                }
            }
            possibleButtonVisibility = possibleButtonShown ? View.VISIBLE : View.GONE;
            if (restoreHighlighted) {
                limitDetailHeaderColor = getColorFromResource(this.limitDetailHeader, R.color.top_positive_background);
            } else {
                limitDetailHeaderColor = getColorFromResource(this.limitDetailHeader, R.color.top_possible_background);
            }
            if (restoreHighlighted) {
                limitDetailBackground = AppCompatResources.getDrawable(this.limitDetailContainer.getContext(),
                        R.drawable.limit_detail_complete);
            } else {
                limitDetailBackground = AppCompatResources.getDrawable(this.limitDetailContainer.getContext(),
                        R.drawable.limit_detail_incomplete);
            }
            activeButtonVisibility = restoreHighlighted ? View.VISIBLE : View.GONE;
        } else {
            limitDetailBackground = null;
            activeButtonVisibility = 0;
            limitDetailHeaderColor = 0;
            possibleButtonVisibility = 0;
        }
        int tutorialContainerVisibility;
        // Bit 49 means restore mode is TUTORIAL, so showTutorial is fetched again for the
        // container. A null LiveData falls back to the boxed value from the earlier read, and
        // safeUnbox turns null into false.
        if ((dirty & 0x2000000000000L) != 0L) {
            if (viewModelData != null) {
                showTutorial = viewModelData.showTutorial;
            }
            tutorialContainerVisibility = 0;
            updateLiveDataRegistration(0, showTutorial);
            showTutorialValue = safeUnbox(showTutorial != null ? showTutorial.getValue() : showTutorialBoxed);
        } else {
            tutorialContainerVisibility = 0;
        }
        // The container keeps 0, which is View.VISIBLE, only when restore mode is TUTORIAL and
        // showTutorial is true. Any other combination sets GONE.
        long restoreTutorialDirty = dirty & 0xe001L;
        if (restoreTutorialDirty != 0L) {
            if (!restoreModeTutorial) {
                showTutorialValue = false;
            }
            if (restoreTutorialDirty != 0L) {
                dirty |= showTutorialValue ? 536870912L : 268435456L;
            }
            if (!showTutorialValue) {
                tutorialContainerVisibility = View.GONE;
            }
        }
        // Each group of writes uses the mask that guarded the computation of its values, so a view
        // is touched only when one of its inputs, the model or a full rebind is dirty.
        if ((dirty & 0xd000L) != 0L) {
            this.topLayout.setBackground(new ColorDrawable(topBackgroundColor));
            this.depositButton.setVisibility(depositButtonVisibility);
            this.topContent.setVisibility(topContentVisibility);
        }
        if ((dirty & 0xe000L) != 0L) {
            this.limitDetailContainer.setBackground(limitDetailBackground);
            this.contentLayout.setVisibility(contentVisibility);
            this.limitDetailHeader.setBackground(new ColorDrawable(limitDetailHeaderColor));
            this.possibleButton.setEnabled(restoreModePossible);
            this.possibleButton.setVisibility(possibleButtonVisibility);
            this.activeButton.setEnabled(activeButtonEnabled);
            this.activeButton.setVisibility(activeButtonVisibility);
        }
        // These four views split on deposit status. With a non-null status exactly one of the
        // completed, in-progress and not-started views is visible, and limitDetailContainer is
        // hidden only for NOT_STARTED.
        if ((dirty & 0xc002L) != 0L) {
            this.limitDetailContainer.setVisibility(depositStartedVisibility);
            this.depositCompleteText.getRoot().setVisibility(depositCompletedVisibility);
            this.depositIncompleteText.getRoot().setVisibility(depositInProgressVisibility);
            this.statusIcon.setVisibility(notStartedVisibility);
        }
        if ((dirty & 0xc800L) != 0L) {
            TextViewBindingAdapter.setText(this.depositLimitText, depositLimitString);
        }
        if ((dirty & 0xc400L) != 0L) {
            TextViewBindingAdapter.setText(this.depositButton, depositButtonText);
        }
        // The balloon texts and icons are fixed resources. They are written only on a full rebind,
        // not when the view model changes.
        if ((dirty & 0x8000L) != 0L) {
            this.depositTutorialBalloon.setText(
                    getRoot().getResources().getString(R.string.deposit_tutorial_message));
            this.depositTutorialBalloon.setIcon(
                    AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.tutorial_deposit));
            this.restoreTutorialBalloon.setTitle(
                    getRoot().getResources().getString(R.string.restore_tutorial_message));
            this.restoreTutorialBalloon.setIcon(
                    AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.tutorial_restore));
        }
        // limitLayout visibility follows the deposit tutorial condition, deposit mode TUTORIAL
        // combined with showTutorial.
        if ((dirty & 0xd001L) != 0L) {
            this.limitLayout.setVisibility(depositTutorialVisibility);
        }
        if ((dirty & 0xc080L) != 0L) {
            this.loginDialog.getRoot().setVisibility(loginDialogVisibility);
        }
        if ((dirty & 0xc100L) != 0L) {
            this.depositCompleteText.setText(depositCompletedDateText);
            this.depositIncompleteText.setText(depositIncompleteDateText);
        }
        if ((dirty & 0xf000L) != 0L) {
            this.separator.setVisibility(separatorVisibility);
        }
        if ((dirty & 0xc004L) != 0L) {
            this.restoreCompleteText.getRoot().setVisibility(restoreCompletedVisibility);
            this.restoreIncompleteText.getRoot().setVisibility(restoreInProgressVisibility);
        }
        if ((dirty & 0xc040L) != 0L) {
            this.restoreCompleteText.setText(restoreCompletedDateText);
            this.restoreIncompleteText.setText(restoreIncompleteDateText);
        }
        if ((dirty & 0xc010L) != 0L) {
            this.mainMessageView.setVisibility(mainMessageVisibility);
            TextViewBindingAdapter.setText(this.mainMessageView, mainMessageValue);
        }
        if ((dirty & 0xe001L) != 0L) {
            this.tutorialContainer.setVisibility(tutorialContainerVisibility);
        }
        // The child bindings run after this binding's own writes, so their pending changes are
        // applied in the same pass.
        executeBindingsOn(this.depositCompleteText);
        executeBindingsOn(this.depositIncompleteText);
        executeBindingsOn(this.restoreTutorialBalloon);
        executeBindingsOn(this.restoreCompleteText);
        executeBindingsOn(this.restoreIncompleteText);
        executeBindingsOn(this.depositTutorialBalloon);
        executeBindingsOn(this.loginDialog);
    }

    /**
     * Called by the library when a LiveData or child binding registered under localFieldId
     * changes. The ids match the first argument of the updateLiveDataRegistration calls, and each
     * maps to one bit, 1 << localFieldId. Unknown ids return false and mark nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                MutableLiveData<?> showTutorial = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 1L);
            }
            case 1: {
                MutableLiveData<?> depositTransferStatus = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 2L);
            }
            case 2: {
                MutableLiveData<?> restoreTransferStatus = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 4L);
            }
            case 3: {
                SingleButtonBinding loginDialogBinding = (SingleButtonBinding) object;
                return markDirtyOnChange(fieldId, 8L);
            }
            case 4: {
                MutableLiveData<?> mainMessage = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 0x10L);
            }
            case 5: {
                AbstractImageTextBinding balloonUpBinding = (AbstractImageTextBinding) object;
                return markDirtyOnChange(fieldId, 0x20L);
            }
            case 6: {
                MutableLiveData<?> restoreDate = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 0x40L);
            }
            case 7: {
                MutableLiveData<?> showLoginDialog = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 0x80L);
            }
            case 8: {
                MutableLiveData<?> depositDate = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 0x100L);
            }
            case 9: {
                IconTextBinding2 balloonDownBinding = (IconTextBinding2) object;
                return markDirtyOnChange(fieldId, 0x200L);
            }
            case 10: {
                MutableLiveData<?> isFromOtherDeposit = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 0x400L);
            }
            case 11: {
                MutableLiveData<?> depositLimit = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 0x800L);
            }
            case 12: {
                MutableLiveData<?> depositMode = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 0x1000L);
            }
            case 13: {
                MutableLiveData<?> restoreMode = (MutableLiveData<?>) object;
                return markDirtyOnChange(fieldId, 0x2000L);
            }
            default:
                return false;
        }
    }

    // Only a change of the whole value (field id 0) marks the bit dirty.
    private boolean markDirtyOnChange(int fieldId, long flag) {
        // The flag is ORed in under the same lock that executeBindings uses to snapshot, so the
        // bit cannot slip between its read and its clear. A true return lets the library schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending work exists if this binding has any set bit or if any of the seven child bindings
     * reports pending bindings. The checks stop at the first hit.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L || dirtyFlagsExtra != 0L) {
                return true;
            }
        }
        if (this.depositCompleteText.hasPendingBindings()) {
            return true;
        }
        if (this.depositIncompleteText.hasPendingBindings()) {
            return true;
        }
        if (this.restoreTutorialBalloon.hasPendingBindings()) {
            return true;
        }
        if (this.restoreCompleteText.hasPendingBindings()) {
            return true;
        }
        if (this.restoreIncompleteText.hasPendingBindings()) {
            return true;
        }
        if (this.depositTutorialBalloon.hasPendingBindings()) {
            return true;
        }
        if (this.loginDialog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 0x8000 alone is enough because every guard mask in executeBindings contains it. Each child
     * is invalidated too, so the next pass redraws the whole tree.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32768L;
            dirtyFlagsExtra = 0L;
        }
        this.depositCompleteText.invalidateAll();
        this.depositIncompleteText.invalidateAll();
        this.restoreTutorialBalloon.invalidateAll();
        this.restoreCompleteText.invalidateAll();
        this.restoreIncompleteText.invalidateAll();
        this.depositTutorialBalloon.invalidateAll();
        this.loginDialog.invalidateAll();
        requestRebind();
    }

    /**
     * Passing the owner to each child lets the LiveData observed inside the includes follow the
     * same lifecycle as this binding.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.depositCompleteText.setLifecycleOwner(lifecycleOwner);
        this.depositIncompleteText.setLifecycleOwner(lifecycleOwner);
        this.restoreTutorialBalloon.setLifecycleOwner(lifecycleOwner);
        this.restoreCompleteText.setLifecycleOwner(lifecycleOwner);
        this.restoreIncompleteText.setLifecycleOwner(lifecycleOwner);
        this.depositTutorialBalloon.setLifecycleOwner(lifecycleOwner);
        this.loginDialog.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 0x4000 is part of every guard mask except the rebind-only one. The next pass therefore
     * re-fetches the LiveData fields from the new model and re-registers them under their local
     * ids. The property notification goes out before the rebind is requested.
     */
    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
