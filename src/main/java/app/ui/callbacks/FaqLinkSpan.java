/*
 * Clickable text span that, when tapped, opens the FAQ URL from the fragment's string resources
 * through ViewClickBinder.openUrl.
 */
package app.ui.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.fragment.TransferOtherDataFragment;

import ui.ViewClickBinder;

public final class FaqLinkSpan extends ClickableSpan {
    public final TransferOtherDataFragment fragment;

    public FaqLinkSpan(TransferOtherDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        Fragment someFragment = this.fragment;
        // The URL is read from resources at click time, not when the span is built, so it follows
        // the resources current at the tap.
        String it = someFragment.getString(R.string.transfer_other_data_faq_link_url);
        ViewClickBinder.openUrl(someFragment, it);
    }
}
