package ui

import android.view.View

// Other names the deposit and restore screens use for the same debounced click binding as bindClick.

fun View?.setOnSingleClickListener(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

fun View?.setOnSingleClick(action: () -> Unit) = ViewClickBinder.bindClick(this, action)
