/*
 * Abstract binding that holds a title text view and a subtitle text view, with the subtitle also
 * exposed as otherUserFaqText, plus an abstract MainViewModel setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class TwoTextViewBinding extends ViewDataBinding {

    public static final int UNSET = 0;

    public final CustomTextView subtitleView;
    public final CustomTextView titleView;

    /** Name the screens use for subtitleView (the same view). */
    public final CustomTextView otherUserFaqText;

    /**
     * Takes the title before the subtitle, the reverse of the field order, and sets
     * otherUserFaqText from the same subtitle argument.
     */
    public TwoTextViewBinding(Object bindingComponent, View view, CustomTextView titleView, CustomTextView subtitleView) {
        super(bindingComponent, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.otherUserFaqText = subtitleView;
    }

    public abstract void setViewModel(MainViewModel mainViewModel);
}
