/*
 * Thin renames over AnalyticsTracker; sendValue and putCustomDimension both set the same screen
 * dimension and differ only in name.
 */
package com.lanretix.android.datatransfer.view.dialog

import app.device.AnalyticsTracker

// AnalyticsTracker (Java) under the names and parameter names the dialogs call it by.

/** A screen dimension (for example 1 = user id), sent with the next screen view. */
fun AnalyticsTracker.sendValue(number: Int, value: String) = setScreenDimension(number, value)

fun AnalyticsTracker.putCustomDimension(number: Int, value: String) = setScreenDimension(number, value)

fun AnalyticsTracker.sendScreenWithDimensions(screen: Int) = sendScreenView(screen)

/** An item event; Kotlin allows the named form `sendEvent(category = , screenEventId = )` only here. */
fun AnalyticsTracker.sendEvent(category: Int, screenEventId: Int, vararg unused: Unit) = sendItemEvent(category, screenEventId)
