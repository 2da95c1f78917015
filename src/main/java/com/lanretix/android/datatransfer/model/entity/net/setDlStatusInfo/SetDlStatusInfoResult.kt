package com.lanretix.android.datatransfer.model.entity.net.setDlStatusInfo

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import wa.j_2

data class SetDlStatusInfoResult(
    @j_2(name = "response")
    var setDlStatusInfoResponseBody: SetDlStatusInfoResponseBody? = null
): ResponseChecker<SetDlStatusInfoResponseBody>(){

    /**
     * Returns the stored body unchanged, so the result is null when no body was set, including
     * after the no-argument default construction.
     */
    override fun getResponseBody(): SetDlStatusInfoResponseBody? {
        return setDlStatusInfoResponseBody
    }

}
