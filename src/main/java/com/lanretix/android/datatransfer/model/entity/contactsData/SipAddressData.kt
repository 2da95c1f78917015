package com.lanretix.android.datatransfer.model.entity.contactsData

/** SIPアドレス */
data class SipAddressData (
    /** SIP address type */
    var type: String? = null,
    /** Custom type label */
    var label: String? = null,
    /** SIP ADDRESS */
    var sip_address: String? = null
)
