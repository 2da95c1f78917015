/*
 * An immutable notice row whose fields are all set once in the constructor.
 */
package app.model;

/**
 * One row of the notice list: the formatted date, the title and the page the row opens.
 */
public final class NoticeItem {
    public final String date;
    public final String title;
    public final String url;
    /** The second text of a notice row (part_information_list_item): the formatted date. */
    public final String message;

    public NoticeItem(String date, String title, String url) {
        this.date = date;
        this.title = title;
        this.url = url;
        // message is not a separate value: it holds the same date string.
        this.message = date;
    }
}
