/*
 * Suspends for 500 ms while the footer's content item is unclickable, then makes it clickable
 * again.
 */
package com.lanretix.android.datatransfer.view

import app.databinding.PartListBase
import kotlinx.coroutines.delay

// 連打防止のため、500ミリ秒の間クリックを無効にする
suspend fun PartListBase.ClickDebounceCoroutine() {
    this.footerItem.contentItem.isClickable = false
    delay(500L)
    this.footerItem.contentItem.isClickable = true
}
