/*
 * Base binding for a simple list item. It holds title, subtitle and action texts in a container
 * layout, and an ItemViewModel that the subclass's setViewModel stores.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;
import item.ItemViewModel;

public abstract class SimpleItemBase extends ViewDataBinding {
    public final CustomTextView actionText;
    public final ConstraintLayout container;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;
    public ItemViewModel viewModel;

    public abstract void setViewModel(ItemViewModel itemViewModel);

    public SimpleItemBase(Object bindingComponent, View root, CustomTextView titleText, CustomTextView subtitleText, ConstraintLayout container, CustomTextView actionText) {
        // No observer slots are reserved, so this base watches no observable data itself.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.actionText = actionText;
    }
}
