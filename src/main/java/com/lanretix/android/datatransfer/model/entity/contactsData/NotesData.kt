/*
 * Mutable holder for a note entry's type, label and note text.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

data class NotesData (
    var type: String? = null,
    var label: String? = null,
    var note: String? = null
)
