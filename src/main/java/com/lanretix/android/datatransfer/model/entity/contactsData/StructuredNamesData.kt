/*
 * Holds one contact's name parts and their phonetic spellings as nullable, mutable strings.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

/**
 * All ten properties default to null, so StructuredNamesData() builds a record with nothing set.
 */
data class StructuredNamesData(
    var type : String ?= null,
    var label : String ?= null,
    var family_name: String?=null,
    var middle_name: String?=null,
    var given_name: String?=null,
    var phonetic_family_name: String?=null,
    var phonetic_middle_name: String?=null,
    var phonetic_given_name: String?=null,
    var prefix: String?=null,
    var suffix: String?=null
)
