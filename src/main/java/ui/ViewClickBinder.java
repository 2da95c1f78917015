/*
 * Static click and link wiring used by the Kotlin extension functions. bindClick installs a
 * listener whose own lastClick field drops taps that come too soon after the last accepted one,
 * and setOnClick and bind are aliases of it. openUrl fires an ACTION_VIEW intent. setClickableText
 * replaces a view's text with one ClickableSpan covering all of it.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click wiring shared by the screens: taps run an action at most once per 500 ms (a double tap
 * must not navigate twice), links open in the browser.
 */
public final class ViewClickBinder {

    /** Taps closer together than this are dropped. */
    private static final long DEBOUNCE_MS = 500L;

    private ViewClickBinder() {
    }

    /** Runs action on a tap of view, ignoring a repeat tap within 500 ms. */
    public static void bindClick(View view, final Function0<Unit> action) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starting at -DEBOUNCE_MS lets the first tap through even when elapsedRealtime is
            // still under 500 just after boot. Each listener keeps its own time, so two views
            // never block each other.
            private long lastClick = -DEBOUNCE_MS;

            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changing the wall clock cannot make the gap
                // negative.
                long now = SystemClock.elapsedRealtime();
                // Suppose a tap at 1000 ms is accepted. A tap at 1300 ms then gives a gap of 300
                // and is dropped, while one at 1500 ms gives exactly 500 and runs.
                if (now - lastClick < DEBOUNCE_MS) {
                    return;
                }
                // Only accepted taps move lastClick, so a burst of dropped taps does not stretch
                // the quiet period.
                lastClick = now;
                action.invoke();
            }
        });
    }

    public static void setOnClick(View view, Function0<Unit> action) {
        bindClick(view, action);
    }

    public static void bind(View view, Function0<Unit> action) {
        bindClick(view, action);
    }

    /** Opens url in the browser (or whichever app handles it). */
    public static void openUrl(Fragment fragment, String url) {
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Shows text as one link; a tap on it calls onClick with the text view. */
    public static void setClickableText(TextView view, String text, final Function1<? super View, Unit> onClick) {
        SpannableString link = new SpannableString(text);
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The tapped TextView is what onClick receives.
                onClick.invoke(widget);
            }
        }, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(link);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
