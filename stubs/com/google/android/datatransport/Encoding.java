// Stand-in for com.google.android.datatransport.Encoding (transport-api, not served by Maven
// Central): the name of a payload encoding. Only the members the tree calls.
package com.google.android.datatransport;

/**
 * Equality here is identity; the library's Encoding compares names.
 */
public final class Encoding {
    private final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    public String getName() {
        return name;
    }
}
