/*
 * Abstract binding for the fragment_restoring layout, holding its views and nested bindings and
 * exposing some of them under a second set of names. The constructor stores each argument once,
 * then points the alias fields at the same objects, so either name reaches the same view or
 * binding. setItem forwards to the abstract setViewModel, and inflate creates the binding through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;
import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class TransferItemBinding extends ViewDataBinding {

    /**
     * Always 0, assigned once in the static initializer below.
     */
    public static final int DEFAULT_VALUE;

    /**
     * View model field for subclasses; this class never assigns it.
     */
    public MainViewModel item;

    public final MaxWidthBindingBase header;

    public final RelativeLayout root;

    public final ItemProgressBinding firstRow;

    public final ItemProgressBinding secondRow;

    public final ItemProgressBinding thirdRow;

    public final IconTextBinding firstInput;

    public final IconTextBinding secondInput;

    public final IconTextBinding thirdInput;

    public final IconTextBinding fourthInput;

    public final CustomTextView descriptionText;

    public final ConstraintLayout inputBox;

    public final ConstraintLayout contentLayout;

    public final ImageView alertIcon;

    public final ConstraintLayout bottomLayout;

    public final SeekBarPairBinding footer;
    // RestoringFragment's names: the header image, the suspend button row and the four progress groups.
    public final ImageView restoringHeader;
    public final MaxWidthBindingBase footerButton;
    public final IconTextBinding progressBox1;
    public final IconTextBinding progressBox2;
    public final IconTextBinding progressBox3;
    public final IconTextBinding progressBox4;

    static {
        DEFAULT_VALUE = 0;
    }

    public TransferItemBinding(Object bindingComponent, View view, MaxWidthBindingBase header, RelativeLayout root, ItemProgressBinding firstRow, ItemProgressBinding secondRow, ItemProgressBinding thirdRow, IconTextBinding firstInput, IconTextBinding secondInput, IconTextBinding thirdInput, IconTextBinding fourthInput, CustomTextView descriptionText, ConstraintLayout inputBox, ConstraintLayout contentLayout, ImageView alertIcon, ConstraintLayout bottomLayout, SeekBarPairBinding footer) {
        // Reserves 30 local observable field slots for the subclass's registrations.
        super(bindingComponent, view, 30);
        this.header = header;
        this.root = root;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.descriptionText = descriptionText;
        this.inputBox = inputBox;
        this.contentLayout = contentLayout;
        this.alertIcon = alertIcon;
        this.bottomLayout = bottomLayout;
        this.footer = footer;
        // The aliases are assigned after the originals: restoringHeader is alertIcon, footerButton
        // is header, and progressBox1 to progressBox4 are firstInput to fourthInput.
        this.restoringHeader = alertIcon;
        this.footerButton = header;
        this.progressBox1 = firstInput;
        this.progressBox2 = secondInput;
        this.progressBox3 = thirdInput;
        this.progressBox4 = fourthInput;
    }

    /** RestoringFragment's name for setViewModel. */
    public void setItem(MainViewModel item) {
        // Only a second name; the subclass's setViewModel does the work.
        setViewModel(item);
    }

    public abstract void setViewModel(MainViewModel item);

    public static TransferItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates fragment_restoring and returns its generated binding, typed by
        // the generic return. attachToRoot decides whether the view is added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_restoring, root, attachToRoot);
    }
}
