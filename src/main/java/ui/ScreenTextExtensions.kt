/*
 * Kotlin helpers that send taps and links through ViewClickBinder and render HTML or link text
 * into TextViews. Several functions are aliases with the same body, so a change to one must be
 * repeated in its twins. onLinkClick keeps the current text and its spans and adds one link.
 * bindLinkText and setLinkText instead replace the whole text with a single link.
 */
package ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

/**
 * The text and link helpers the start, onboarding, manual and transfer screens call, under the names
 * they call them by (`bind` and `openUrl` are in DialogClickExtensions.kt). Taps go through
 * ViewClickBinder (debounced), links open through ViewClickBinder.openUrl.
 */

/** `view.setOnClickAction { }`: the debounced tap of ViewClickBinder.bindClick. */
fun View?.setOnClickAction(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

/** `onClick(view) { }`: the debounced tap of ViewClickBinder.bindClick. */
fun onClick(view: View?, action: () -> Unit) = ViewClickBinder.bindClick(view, action)

/** Opens url in the browser (or whichever app handles it). */
fun Fragment.openWeb(url: String) = ViewClickBinder.openUrl(this, url)

/** Shows text, which may carry simple HTML markup (bold, colour, line breaks), as styled text. */
fun TextView.bindText(text: String) {
    // Legacy mode separates block elements with blank lines, and the styled result replaces any
    // text or spans set before.
    this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** Shows text, which may carry simple HTML markup (bold, colour, line breaks), as styled text. */
fun TextView.setAnnotatedText(text: String) = bindText(text)

/** Shows text as one link; a tap on it runs action. */
fun TextView.bindLinkText(text: String, action: () -> Unit) =
    ViewClickBinder.setClickableText(this, text) { action() }

/** Shows text as one link; a tap on it runs action. */
fun TextView.setLinkText(text: String, action: () -> Unit) =
    ViewClickBinder.setClickableText(this, text) { action() }

/**
 * Makes the first occurrence of linkText inside the text view's current text a link that runs
 * action; the rest of the text and any links set before stay as they are. Nothing happens when
 * linkText does not occur in the text.
 */
fun onLinkClick(view: TextView, linkText: String, action: () -> Unit) {
    // Building a SpannableString from the current text copies its existing spans, which is why
    // links added by earlier calls survive.
    val text = SpannableString(view.text)
    // Only the first match is used: for "Read the terms here" and linkText "terms", start is 9 and
    // the span covers 9 up to 14.
    val start = text.indexOf(linkText)
    // An empty linkText would match at index 0 and give a zero-length span, so it returns early,
    // just as a missing match does.
    if (linkText.isEmpty() || start < 0) {
        return
    }
    text.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }
    }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.text = text
    // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so the link
    // would show but never run action.
    view.movementMethod = LinkMovementMethod.getInstance()
}
