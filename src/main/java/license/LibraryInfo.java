/*
 * Immutable two-field holder; both strings are public final and set only by the constructor.
 */
package license;

/**
 * One open-source library on the version screen: its name and its copyright line or URL.
 */
public final class LibraryInfo {
    public final String title;
    public final String subtitle;

    public LibraryInfo(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
