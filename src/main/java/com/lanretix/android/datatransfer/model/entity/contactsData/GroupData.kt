/*
 * Mutable group record; id is a nullable Long, the rest nullable strings.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

/**
 * Every property defaults to null, so an instance can be built empty and filled later.
 */
data class GroupData (
    var type: String? = null,
    var label: String? = null,
    var id: Long? = null,
    var group_visible: String? = null,
    var title: String? = null,
    var notes: String? = null,
    var favorites: String? = null,
)
