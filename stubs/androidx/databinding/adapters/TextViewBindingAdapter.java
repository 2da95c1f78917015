// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, served by no
// registry here): only setText, the one adapter the bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs, so a rebind does not move the cursor or reset spans. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == null || text.length() == 0) {
            if (current == null || current.length() == 0) {
                return;
            }
        } else if (text instanceof Spanned ? text.equals(current) : TextUtils.equals(text, current)) {
            return;
        }
        view.setText(text);
    }
}
