/*
 * Abstract holder for a contact-input form's views and its SettingsViewModel. Its getters expose
 * the same views under the names a screen reads. The static inflate builds it from
 * fragment_contact_input through DataBindingUtil, and a concrete subclass supplies setViewModel
 * and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public abstract class BaseAddressFormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // views
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final MaxWidthLayout maxWidthContainer;
    @NonNull
    public final LinearLayoutCompat firstRow;
    @NonNull
    public final LinearLayoutCompat secondRow;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final ErrorDialogBinding firstItem;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final ErrorDialogBinding secondItem;
    @NonNull
    public final CustomTextView captionText;
    @NonNull
    public final CustomButton submitButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final ConstraintLayout subtitleLayout;
    @NonNull
    public final CustomTextView subtitleText;
    /**
     * Read by getViewModel and assigned nowhere in this class, so it stays null until a subclass's
     * setViewModel stores a value.
     */
    @Bindable
    public SettingsViewModel mViewModel;

    /**
     * Parameters come in a different order from the field declarations, with title and subtitle
     * views first and the root layout last; a caller must follow the parameter order, or views
     * land in the wrong fields.
     */
    public BaseAddressFormBinding(Object _bindingComponent, View _root, CustomTextView titleText, ConstraintLayout titleLayout, CustomTextView subtitleText, ConstraintLayout subtitleLayout, CustomTextView captionText, EditText firstInput, LinearLayoutCompat firstRow, ErrorDialogBinding firstItem, LinearLayoutCompat secondRow, ErrorDialogBinding secondItem, EditText secondInput, CustomButton submitButton, MaxWidthLayout maxWidthContainer, LinearLayout linearContainer, ConstraintLayout rootLayout) {
        // 8 is the local field count handed to ViewDataBinding, the number of ids available for
        // observer registration.
        super(_bindingComponent, _root, 8);
        this.titleText = titleText;
        this.titleLayout = titleLayout;
        this.subtitleText = subtitleText;
        this.subtitleLayout = subtitleLayout;
        this.captionText = captionText;
        this.firstInput = firstInput;
        this.firstRow = firstRow;
        this.firstItem = firstItem;
        this.secondRow = secondRow;
        this.secondItem = secondItem;
        this.secondInput = secondInput;
        this.submitButton = submitButton;
        this.maxWidthContainer = maxWidthContainer;
        this.linearContainer = linearContainer;
        this.rootLayout = rootLayout;

    }
    public abstract void setViewModel(@Nullable SettingsViewModel ViewModel);

    // The names ContactInputFragment reads (Kotlin properties over these getters).
    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    public LinearLayout getFaqList() {
        // Each getter returns its field unchanged: the FAQ list is linearContainer, the contact
        // box firstInput, the mail-address box secondInput, the confirm button submitButton and
        // the input layout maxWidthContainer.
        return linearContainer;
    }

    public EditText getContactInputBox() {
        return firstInput;
    }

    public EditText getContactInputBoxOfMailAddress() {
        return secondInput;
    }

    public CustomButton getContactInputConfirmButton() {
        return submitButton;
    }

    public MaxWidthLayout getContactInputLayout() {
        return maxWidthContainer;
    }

    /** any_faq_link_text, the "other questions" FAQ link under the list. */
    public CustomTextView getFaqLinkText() {
        return titleText;
    }

    public static BaseAddressFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result of DataBindingUtil.inflate is cast to BaseAddressFormBinding, so the layout
        // must generate a binding of this type; with attachToRoot false, root only supplies layout
        // params.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_contact_input, root, attachToRoot);
    }
}
