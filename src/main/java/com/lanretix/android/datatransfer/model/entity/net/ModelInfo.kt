/*
 * Holds an optional OS version code plus an account name and type, both empty by default.
 */
package com.lanretix.android.datatransfer.model.entity.net

data class ModelInfo(
    var osVersionCode: Int? = null,
    var accountName: String = "",
    var accountType: String = ""
)
