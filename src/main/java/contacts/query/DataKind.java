/*
 * Lists the four contact data kinds handled: name, phone, email and organization.
 */
package contacts.query;

public enum DataKind {

    NAME,
    PHONE,
    EMAIL,
    ORGANIZATION
}
