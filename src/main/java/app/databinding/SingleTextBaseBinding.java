/*
 * Abstract binding holding one CustomTextView and a bindable text string that subclasses push into
 * it through setText. It passes 0 observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanretix.android.datatransfer.view.custom.CustomTextView;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView textView;
    @Bindable
    public String mText;

    public abstract void setText(String text);

    public SingleTextBaseBinding(Object bindingComponent, View view, @NonNull CustomTextView textView){
        super(bindingComponent, view, 0);

        this.textView = textView;
    }
}
