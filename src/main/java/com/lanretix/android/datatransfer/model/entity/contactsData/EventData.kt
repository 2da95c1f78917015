/*
 * Mutable holder for an event's type, label and start date text.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

data class EventData (
    var type: String? = null,
    var label: String? = null,
    var start_date: String? = null
)
