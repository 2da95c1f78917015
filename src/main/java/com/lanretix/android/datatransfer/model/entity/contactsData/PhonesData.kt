package com.lanretix.android.datatransfer.model.entity.contactsData

/** 電話番号データ */
data class PhonesData (
    /** Phone type */
    var type: String? = null,
    /** Custom label */
    var label: String? = null,
    /** Number */
    var number: String? = null,
    /** 正規化された値 */
    var normalized_number: String? = null
)
