package com.lanretix.android.datatransfer.model.entity.contactsData

/** Selection and its arguments for a query */
data class QuerySelectionsData (
    var selection: String? = null,
    var selectionArgs: ArrayList<String>? = null
)
