/*
 * Immutable holder for the three values of a token request, set once in the constructor and read
 * back through getters.
 */
package com.lanretix.android.lola.secure;

/**
 * Parameters for LOLaApi.getAuthToken: the authorization code and the nonce and state of the
 * request that produced it.
 */
public class TokenRequestParam {
    private final String code;
    private final String nonce;
    private final String state;

    /**
     * The values are stored exactly as given, with no null or format checks.
     */
    public TokenRequestParam(final String code, final String nonce, final String state) {
        this.code = code;
        this.nonce = nonce;
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public String getNonce() {
        return nonce;
    }

    public String getState() {
        return state;
    }
}
