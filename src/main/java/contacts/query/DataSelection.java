/*
 * SQL WHERE clauses for Android contacts data rows: most bind one raw_contact_id argument and pin
 * a mimetype, and two filter out rows flagged deleted.
 */
package contacts.query;

public enum DataSelection {
    /**
     * Ends inside an open quote, so a mimetype and a closing quote must be appended before it
     * forms a valid clause.
     */
    PREFIX("raw_contact_id=? AND mimetype='"),
    GROUP_MEMBERSHIP("raw_contact_id=? AND mimetype='vnd.android.cursor.item/group_membership'"),
    EMAIL("raw_contact_id=? AND mimetype='vnd.android.cursor.item/email_v2'"),
    EVENT("raw_contact_id=? AND mimetype='vnd.android.cursor.item/contact_event'"),
    IM("raw_contact_id=? AND mimetype='vnd.android.cursor.item/im'"),
    NICKNAME("raw_contact_id=? AND mimetype='vnd.android.cursor.item/nickname'"),
    NOTE("raw_contact_id=? AND mimetype='vnd.android.cursor.item/note'"),
    ORGANIZATION("raw_contact_id=? AND mimetype='vnd.android.cursor.item/organization'"),
    PHONE("raw_contact_id=? AND mimetype='vnd.android.cursor.item/phone_v2'"),
    RELATION("raw_contact_id=? AND mimetype='vnd.android.cursor.item/relation'"),
    SIP("raw_contact_id=? AND mimetype='vnd.android.cursor.item/sip_address'"),
    STRUCTURE_NAME("raw_contact_id=? AND mimetype='vnd.android.cursor.item/name'"),
    STRUCTURE_POSTAL("raw_contact_id=? AND mimetype='vnd.android.cursor.item/postal-address_v2'"),
    WEBSITE("raw_contact_id=? AND mimetype='vnd.android.cursor.item/website'"),
    /**
     * Has no placeholder, so these two take no selection arguments; they also share identical
     * text.
     */
    SELECT_CONTACT_NOT_DELETED("deleted=0"),
    SELECT_GROUP_NOT_DELETED("deleted=0"),
    /**
     * Each match selection has the same text as STRUCTURE_NAME, PHONE, EMAIL or ORGANIZATION and
     * pairs with the match projection of the same kind.
     */
    MATCH_NAME_SELECTION("raw_contact_id=? AND mimetype='vnd.android.cursor.item/name'"),
    MATCH_PHONE_SELECTION("raw_contact_id=? AND mimetype='vnd.android.cursor.item/phone_v2'"),
    MATCH_EMAIL_SELECTION("raw_contact_id=? AND mimetype='vnd.android.cursor.item/email_v2'"),
    MATCH_ORGANIZATION_SELECTION("raw_contact_id=? AND mimetype='vnd.android.cursor.item/organization'");

    public final String selection;

    DataSelection(String str) {
        this.selection = str;
    }
}
