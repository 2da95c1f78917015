package ui

import android.view.View
import androidx.fragment.app.Fragment

// The same debounced tap as bindClick (ViewClickBinder), under the names the dialogs call.

fun View?.onClicks(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.onDebounceClicks(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.setClickAction(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.onClick(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.bind(action: () -> Unit) = ViewClickBinder.bind(this, action)

/** Opens url in the browser: `openUrl(getString(...))` inside a fragment. */
fun Fragment.openUrl(url: String) = ViewClickBinder.openUrl(this, url)
