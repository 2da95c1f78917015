package ui

import android.view.View

/**
 * The extension form of ViewClickBinder.bindClick that the Kotlin screens call: `view.bindClick { }`.
 * The receiver is nullable because findViewById is @Nullable in AppCompatActivity (the screens call it
 * on findViewById results); a null view throws in ViewClickBinder as a platform-typed call would.
 */
fun View?.bindClick(action: () -> Unit) = ViewClickBinder.bindClick(this, action)

/** The same debounced tap, under the name SettingsActivity calls: `view.clickEvent { }`. */
fun View?.clickEvent(action: () -> Unit) = ViewClickBinder.bindClick(this, action)
