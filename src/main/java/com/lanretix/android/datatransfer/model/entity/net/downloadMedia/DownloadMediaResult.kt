/*
 * Wraps an optional response body so that ResponseChecker can reach it through getResponseBody.
 */
package com.lanretix.android.datatransfer.model.entity.net.downloadMedia

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker

data class DownloadMediaResult (
    var response: DownloadMediaResponseBody? = null
) : ResponseChecker<DownloadMediaResponseBody>() {
    /**
     * Returns null when no body was set, since null is the default.
     */
    override fun getResponseBody(): DownloadMediaResponseBody? {
        return response
    }
}
