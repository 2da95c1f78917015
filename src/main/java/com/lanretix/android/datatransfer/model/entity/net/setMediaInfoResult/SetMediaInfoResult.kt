package com.lanretix.android.datatransfer.model.entity.net.setMediaInfoResult

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import wa.j_2

data class SetMediaInfoResult(
    @j_2(name = "response")
    var setMediaInfoResponseBody: SetMediaInfoResponseBody? = null
): ResponseChecker<SetMediaInfoResponseBody>(){

    /**
     * Hands the stored body to ResponseChecker as is, and returns null whenever the field was
     * never set.
     */
    override fun getResponseBody(): SetMediaInfoResponseBody? {
        return setMediaInfoResponseBody
    }


}
