package com.lanretix.android.datatransfer.model.entity.contactsData

/** 関係データ */
data class RelationsData (
    /** Relation type */
    var type: String? = null,
    /** Custom type label */
    var label: String? = null,
    /** Name of the related person */
    var name: String? = null
)
