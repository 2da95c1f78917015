/*
 * Self-inflating FAQ row that exposes its title and divider views, so the owner sets the text and
 * hides the divider on the last row.
 */
package widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanretix.android.datatransfer.R;

/**
 * One row of the contact form's FAQ list: ContactInputFragment adds one per FAQ entry. It shows part_faq_list_item: the title
 * and the divider under it, which the last row hides.
 */
public class FaqItemView extends FrameLayout {
    private final TextView titleText;
    private final View divider;

    public FaqItemView(Context context) {
        super(context);
        // Passing attachToRoot true places the layout under this FrameLayout. The findViewById
        // calls below must come after it, or they return null.
        LayoutInflater.from(context).inflate(R.layout.part_faq_list_item, this, true);
        titleText = findViewById(R.id.faq_title);
        divider = findViewById(R.id.faq_divider);
        // Rows fill the width and wrap their height. A parent that passes its own params to
        // addView overrides these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getTitleText() {
        return titleText;
    }

    public View getDivider() {
        return divider;
    }
}
