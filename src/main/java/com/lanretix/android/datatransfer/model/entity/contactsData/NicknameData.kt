/*
 * Mutable holder for a nickname entry's type, label and name.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

data class NicknameData (
    var type: String? = null,
    var label: String? = null,
    var name: String? = null
)
