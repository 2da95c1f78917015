/*
 * Abstract data binding for a panel of three CustomButtons and an included text note;
 * DepositNoWifiBinding is its concrete subclass. Each button is reachable under two names: the
 * positive, cancel and negative fields, and the deposit-no-wifi aliases, which are assigned the
 * very same references right after them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

public abstract class ButtonPanelBinding extends ViewDataBinding {
	/** The name the dialog uses for negativeButton. */
	public final com.lanretix.android.datatransfer.view.custom.CustomButton depositNoWifiToSettingButton;
	/** The name the dialog uses for cancelButton. */
	public final com.lanretix.android.datatransfer.view.custom.CustomButton depositNoWifiContinueButton;
	/** The name the dialog uses for positiveButton. */
	public final com.lanretix.android.datatransfer.view.custom.CustomButton depositNoWifiCancelButton;
	public final CustomButton cancelButton;
	public final TextNoteBinding textNote;
	public final CustomButton positiveButton;
	public final CustomButton negativeButton;

	public ButtonPanelBinding(Object bindingComponent, View view, CustomButton positiveButton, CustomButton cancelButton, TextNoteBinding textNote, CustomButton negativeButton) {
		// Reserves one observed local field slot; DepositNoWifiBinding uses slot 0 for the
		// included textNote.
		super(bindingComponent, view, 1);
		this.positiveButton = positiveButton;
		this.depositNoWifiCancelButton = this.positiveButton;
		this.cancelButton = cancelButton;
		this.depositNoWifiContinueButton = this.cancelButton;
		this.textNote = textNote;
		this.negativeButton = negativeButton;
		this.depositNoWifiToSettingButton = this.negativeButton;
	}
}
