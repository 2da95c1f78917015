/*
 * Column-name arrays for contact data queries, where each constant fixes which columns a query
 * returns and in what order.
 */
package contacts.query;

public enum DataProjection {
    NAME_EMPTY(new String[]{"data3", "data2", "data5", "data4", "data6"}),
    PHONE_EMPTY(new String[]{"data1"}),
    EMAIL_EMPTY(new String[]{"data1"}),
    ORGANIZATION_EMPTY(new String[]{"data1"}),
    /**
     * Match projections put raw_contact_id and the two account columns first, so the data columns
     * start at index 3.
     */
    MATCH_NAME_PROJECTION(new String[]{"raw_contact_id", "account_name", "account_type", "data1", "data2", "data3", "data4", "data5", "data6"}),
    MATCH_PHONE_PROJECTION(new String[]{"raw_contact_id", "account_name", "account_type", "data1"}),
    MATCH_EMAIL_PROJECTION(new String[]{"raw_contact_id", "account_name", "account_type", "data1"}),
    MATCH_ORGANIZATION_PROJECTION(new String[]{"raw_contact_id", "account_name", "account_type", "data1"}),
    RESTORE_GROUP_SEARCH_PROJECTION(new String[]{"_id"});

    /**
     * Holds the array passed in, not a copy, so writing to it changes the constant for every user.
     */
    public final String[] columns;

    DataProjection(String[] strArr) {
        this.columns = strArr;
    }
}
