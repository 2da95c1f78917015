/*
 * Mutable holder for one email entry's four optional text fields.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

data class EmailData (
    var type: String? = null,
    var label: String? = null,
    var address: String? = null,
    var display_name: String? = null
)
