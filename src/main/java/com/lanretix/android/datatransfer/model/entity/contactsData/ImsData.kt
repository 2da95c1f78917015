/*
 * Mutable holder for five optional text fields, including protocol and custom_protocol.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

data class ImsData (
    var type: String? = null,
    var label: String? = null,
    var data: String? = null,
    var protocol: String? = null,
    var custom_protocol: String? = null
)
