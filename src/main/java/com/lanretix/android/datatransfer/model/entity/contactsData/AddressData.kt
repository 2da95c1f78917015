/*
 * Contact record in which every field is a nullable var defaulting to null, so it can be created
 * empty and filled in later. Each list holds one kind of contact detail, such as emails or phones.
 * Scalar fields like _id and starred sit alongside them.
 */
package com.lanretix.android.datatransfer.model.entity.contactsData

/**
 * A null list and an empty list are different values here, so code reading these fields must
 * handle both.
 */
data class AddressData(
    var type: String? = null,
    var label: String? = null,
    var _id: Long? = null,
    var custom_ringtone: String? = null,
    var send_to_voice_mail: String? = null,
    var starred: String? = null,
    var emails: List<EmailData>? = null,
    var events: List<EventData>? = null,
    var groups: List<GroupData>? = null,
    var ims: List<ImsData>? = null,
    var nicknames: List<NicknameData>? = null,
    var notes: List<NotesData>? = null,
    var organizations: List<OrganizationData>? = null,
    var phones: List<PhonesData>? = null,
    var relations: List<RelationsData>? = null,
    var sipaddresses: List<SipAddressData>? = null,
    var structurednames: List<StructuredNamesData>? = null,
    var structuredpostals: List<StructuredPostalData>? = null,
    var websites: List<WebsiteData>? = null
)
