/*
 * Abstract binding for a screen with one action button and three included progress rows, driven by
 * a MainViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomButton;

import app.viewmodel.MainViewModel;

abstract public class ConstraintButtonsBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	public final ItemProgressBinding addressProgress;
	public final ConstraintLayout rootLayout;
	public final CustomButton actionButton;
	public final ItemProgressBinding videoProgress;
	public MainViewModel viewModel;
	public final ItemProgressBinding pictureProgress;

	static {
		DEFAULT_VALUE = 0;
	}

	public ConstraintButtonsBinding(Object bindingComponent, View view, ConstraintLayout rootLayout, CustomButton actionButton, ItemProgressBinding firstItem, ItemProgressBinding secondItem,
			ItemProgressBinding thirdItem) {
		// Reserves six observed local field slots for the concrete subclass.
		super(bindingComponent, view, 6);
		this.rootLayout = rootLayout;
		this.actionButton = actionButton;
		// The rows are stored in argument order: the first becomes addressProgress, the second
		// pictureProgress and the third videoProgress, so swapping arguments swaps the rows.
		this.addressProgress = firstItem;
		this.pictureProgress = secondItem;
		this.videoProgress = thirdItem;
	}

	public abstract void setViewModel(MainViewModel arg);
}
