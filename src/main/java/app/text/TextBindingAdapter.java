/*
 * setText forwards to BindingAdapters.setText, which passes the text to the androidx adapter that
 * skips unchanged text.
 */
package app.text;

import android.widget.TextView;

import adapters.BindingAdapters;

/**
 * android:text for the bindings that name this class; the same adapter as BindingAdapters.setText.
 */
public final class TextBindingAdapter {

    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        BindingAdapters.setText(view, text);
    }
}
