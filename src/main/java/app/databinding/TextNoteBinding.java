/*
 * Abstract binding for a single note text view whose String is set through setText;
 * DepositNoWifiBinding fills it from a string resource.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

abstract public class TextNoteBinding extends ViewDataBinding {
	public String text;
	public final CustomTextView noteText;

	public TextNoteBinding(Object bindingComponent, View view, CustomTextView noteText) {
		super(bindingComponent, view, 0);
		this.noteText = noteText;
	}

	public abstract void setText(String arg);
}
