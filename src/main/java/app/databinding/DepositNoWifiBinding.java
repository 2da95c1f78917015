/*
 * Concrete binding for the deposit_no_wifi layout. It maps the layout's seven views, fills the
 * included text note with a fixed description string and passes each rebind on to that note.
 * invalidateAll marks bit 0x4, and executeBindings takes and clears the flags under the instance
 * lock. hasPendingBindings reports work while either this binding's flags or the note's are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.custom.CustomButton;
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout;

public final class DepositNoWifiBinding extends ButtonPanelBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

	public static final SparseIntArray VIEW_IDS;

	public long dirtyFlags = -1;

	static {
		// The part_text_note layout is included inside the view at index 1, and its binding lands
		// at index 2 of the mapped array.
		INCLUDES.setIncludes(1, new String[]{"part_text_note"}, new int[]{2}, new int[]{R.layout.part_text_note});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.deposit_no_wifi_title, 3);
		VIEW_IDS.put(R.id.deposit_no_wifi_to_setting_button, 4);
		VIEW_IDS.put(R.id.deposit_no_wifi_continue_button, 5);
		VIEW_IDS.put(R.id.deposit_no_wifi_cancel_button, 6);
	}

	public DepositNoWifiBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEW_IDS));
	}

	private DepositNoWifiBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Array slots follow VIEW_IDS. Index 6 (the cancel button id) becomes positiveButton, 5
		// (the continue button) becomes cancelButton and 4 (the to-setting button) becomes
		// negativeButton; the title at index 3 is not kept.
		super(bindingComponent, view, (CustomButton) bindings[6], (CustomButton) bindings[5], (TextNoteBinding) bindings[2], (CustomButton) bindings[4]);
		if (this.textNote != null) {
			this.textNote.mContainingBinding = this;
		}
		((RelativeLayout) bindings[0]).setTag(null);
		((MaxWidthLayout) bindings[1]).setTag(null);
		view.setTag(R.id.dataBinding, this);
		// Replaces the all-bits starting value with 0x4, so the first executeBindings sets the
		// note text.
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Only invalidateAll sets 0x4. Bit 0x1, set when the text note changes, makes the binding
		// pending but leads only to the note's own rebind below.
		if ((dirtyFlags & 0x4L) != 0) {
			this.textNote.setText(mRoot.getResources().getString(R.string.deposit_no_wifi_description));
		}
		this.textNote.executePendingBindings();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		if (this.textNote.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x4L;
		}
		this.textNote.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeTextNote((TextNoteBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTextNote(TextNoteBinding TextNote, int fieldId) {
		// field id 0 stands for a change of the whole object
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
}
