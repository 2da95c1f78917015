/*
 * Abstract binding for the fragment_restore_extracting layout, driven by a MainViewModel. It holds
 * a title, an icon, a content ConstraintLayout inside a RelativeLayout, and two included bindings.
 * The static inflate creates the binding from that layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

import app.viewmodel.MainViewModel;

abstract public class DialogBindingBase extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	public MainViewModel viewModel;
	public final MaxWidthBindingBase includedHeader;
	public final ConstraintLayout contentLayout;
	public final RelativeLayout dialogLayout;
	public final ImageView iconView;
	public final CustomTextView titleText;
	public final SeekBarPairBinding includedFooter;
	// RestoreExtractingFragment's names: the header image, the seek-bar pair and the suspend button row.
	public final ImageView restoreExtractingHeader;
	public final SeekBarPairBinding titleBar;
	public final MaxWidthBindingBase footerButton;

	static {
		DEFAULT_VALUE = 0;
	}

	public DialogBindingBase(Object bindingComponent, View view, CustomTextView titleText, MaxWidthBindingBase includedHeader, RelativeLayout dialogLayout, ConstraintLayout contentLayout,
			ImageView iconView, SeekBarPairBinding includedFooter) {
		// Reserves four observed local field slots for the concrete subclass.
		super(bindingComponent, view, 4);
		this.titleText = titleText;
		this.includedHeader = includedHeader;
		this.dialogLayout = dialogLayout;
		this.contentLayout = contentLayout;
		this.iconView = iconView;
		this.includedFooter = includedFooter;
		// The three aliases share references with iconView, includedFooter and includedHeader;
		// footerButton refers to the included header binding, not the footer.
		this.restoreExtractingHeader = iconView;
		this.titleBar = includedFooter;
		this.footerButton = includedHeader;
	}

	public abstract void setViewModel(MainViewModel arg);

    public static DialogBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns a generic binding that is cast to DialogBindingBase, so the
        // layout's binding must be a subclass of it or the call throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lanretix.android.datatransfer.R.layout.fragment_restore_extracting, root, attachToRoot);
    }
}
