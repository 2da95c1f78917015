/*
 * Holds one contact website URL with its type and label, all nullable.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

data class WebsiteData(
    var type : String ?= null,
    var label : String ?= null,
    var url: String?=null,
)
