/*
 * Pairs a token or URL string with a type tag. The two factories fix the tag, so callers can hand
 * an ImportParam to importTokenFromAST without naming a type.
 */
package com.lanretix.android.lola.secure;

/**
 * This class contains information to import parameter.
 */
public class ImportParam {
    private final static String TYPE_AUONE_TOKEN = "auone_token";
    private final static String TYPE_AUONE_URL = "auone_url";

    private final String token;
    private final String tokenType;

    public ImportParam(final String token, final String tokenType) {
        this.token = token;
        this.tokenType = tokenType;
    }

    public static ImportParam fromAuOneToken(final String token) {
        return new ImportParam(token, TYPE_AUONE_TOKEN);
    }

    public static ImportParam fromAuOneUrl(final String url) {
        return new ImportParam(url, TYPE_AUONE_URL);
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ImportParam)) return false;
        final ImportParam other = (ImportParam) o;
        // Equality compares the values of both fields, and both must be non-null on this instance
        // or this line throws.
        return token.equals(other.token) && tokenType.equals(other.tokenType);
    }
}
