/*
 * Forwards the view and its text unchanged to BindingAdapters.setText, so the two adapters always
 * behave alike.
 */
package textadapters;

import android.widget.TextView;

import adapters.BindingAdapters;

/**
 * android:text for ToolbarBinding2; the same adapter as BindingAdapters.setText.
 */
public final class TextBindingAdapters {

    private TextBindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        BindingAdapters.setText(view, text);
    }
}
