package com.lanretix.android.datatransfer.model.entity.contactsData

/** 会社データ */
data class OrganizationData (
    /** Organization type */
    var type: String? = null,
    /** Custom type label */
    var label: String? = null,
    /** Company name */
    var company: String? = null,
    /** Job title */
    var title: String? = null,
    /** Department */
    var department: String? = null,
    /** Work description */
    var job_description: String? = null,
    /** Symbol of the company */
    var symbol: String? = null,
    /** Phonetic name of the company */
    var phonetic_name: String? = null,
    /** Office location */
    var office_location: String? = null,
    /** Style of the phonetic name */
    var phonetic_name_style: String? = null
)
