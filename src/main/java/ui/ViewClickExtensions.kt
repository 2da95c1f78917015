/*
 * Extension aliases that all forward to ViewClickBinder's debounced tap, so each view gets its own
 * 500 ms window. Because setOnClickListener replaces the previous listener, binding a second
 * action to the same view through any of these names drops the first.
 */
package ui

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The extension form of ViewClickBinder.bindClick that the Kotlin screens call: `view.bindClick { }`.
 * The receiver is nullable because findViewById is @Nullable in AppCompatActivity (the screens call it
 * on findViewById results); a null view throws in ViewClickBinder as a platform-typed call would.
 */
fun View?.bindClick(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

// The same debounced tap under the other names the screens and dialogs call.

fun View?.clickEvent(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.setOnSingleClickListener(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.setOnSingleClick(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.onClicks(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.onDebounceClicks(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.setClickAction(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.onClick(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

/**
 * Goes through ViewClickBinder.bind, which calls bindClick, so it debounces exactly like the
 * others.
 */
fun View?.bind(action: () -> Unit) = ViewClickBinder.bind(this, action)

/** The debounced tap that first takes the focus off the tapped view (TransferOtherDataFragment's app cards). */
fun View?.onClickRemoveFocus(action: () -> Unit) = ViewClickBinder.bindClick(this) {
    // Focus is cleared before action runs, so an action that reads or requests focus starts from
    // an unfocused view.
    this?.clearFocus()
    action()
}

/** Opens url in the browser: `openUrl(getString(...))` inside a fragment. */
fun Fragment.openUrl(url: String) = ViewClickBinder.openUrl(this, url)
