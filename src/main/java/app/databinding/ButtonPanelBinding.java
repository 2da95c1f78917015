package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

/**
 * Base for layouts with positive, negative and cancel buttons plus an included text note.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {
	public final CustomButton cancelButton;
	public final TextNoteBinding textNote;
	public final CustomButton positiveButton;
	public final CustomButton negativeButton;

	public ButtonPanelBinding(Object bindingComponent, View view, CustomButton positiveButton, CustomButton cancelButton, TextNoteBinding textNote, CustomButton negativeButton) {
		// The last argument is the count of observable fields this binding tracks.
		super(bindingComponent, view, 1);
		this.positiveButton = positiveButton;
		this.cancelButton = cancelButton;
		this.textNote = textNote;
		this.negativeButton = negativeButton;
	}
}
