/*
 * Holds one notice's numeric Id, date string, title and URL, all required.
 */
package com.lanretix.android.datatransfer.model.entity.net

data class NoticeInfo(
    var Id: Int,
    var date: String,
    var title: String,
    var url: String
)
