/*
 * Immutable holder for one licence section. The list is stored as passed, not copied, so later
 * changes the caller makes to it show through.
 */
package license;

import java.util.List;

/**
 * Libraries under one licence: the licence name, a footer (its URL, or "" for none) and the libraries.
 */
public final class LibraryGroup {
    public final String title;
    public final String footer;
    public final List<LibraryInfo> libraries;

    public LibraryGroup(String title, String footer, List<LibraryInfo> libraries) {
        this.title = title;
        this.footer = footer;
        this.libraries = libraries;
    }
}
