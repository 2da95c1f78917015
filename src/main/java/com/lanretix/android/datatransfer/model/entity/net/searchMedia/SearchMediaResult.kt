/*
 * Wraps a media search reply: its SearchInfo response, null until set, reaches ResponseChecker
 * through getResponseBody.
 */
package com.lanretix.android.datatransfer.model.entity.net.searchMedia

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker

data class SearchMediaResult(
    var response: SearchInfo? = null
) : ResponseChecker<SearchInfo>() {

    override fun getResponseBody(): SearchInfo? = response
}
