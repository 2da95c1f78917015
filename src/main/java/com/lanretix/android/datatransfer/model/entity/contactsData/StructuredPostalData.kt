/*
 * Holds one contact postal address, both as a single formatted string and split into separate
 * parts.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

/**
 * Data class equality and copy() cover all ten properties, including type and label.
 */
data class StructuredPostalData(
    var type : String ?= null,
    var label : String ?= null,
    var formatted_address :String ?= null,
    var street: String?=null,
    var pobox: String?=null,
    var neighborhood: String?=null,
    var city: String?=null,
    var region: String?=null,
    var postcode: String?=null,
    var country: String?=null
)
