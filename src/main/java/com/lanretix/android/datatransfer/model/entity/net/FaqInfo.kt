/*
 * Holds one FAQ entry's title and URL, with isLastData false unless set.
 */
package com.lanretix.android.datatransfer.model.entity.net

import java.io.Serializable

data class FaqInfo(
    var title: String,
    var url: String,
    var isLastData: Boolean = false
) : Serializable
