/*
 * Holds the title and message text views of a notice, plus the NoticeItem a subclass binds into
 * them through setViewModel. No observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.NoticeItem;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class AbstractTwoTextBinding
        extends ViewDataBinding {

    public final CustomTextView messageText;

    public final CustomTextView titleText;

    public NoticeItem viewModel;

    public AbstractTwoTextBinding(Object bindingComponent, View root, CustomTextView titleText,
                                  CustomTextView messageText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setViewModel(NoticeItem viewModel);
}
