/*
 * Immutable holder for the redirect URI, state, code challenge and challenge method passed to
 * LOLaApi.createRequestObject; the constructor stores each value as given, null included.
 */
package com.lanretix.android.lola.secure;

/**
 * Parameters for RequestObject.
 */
public class RequestObjectParam {
    private final String redirectUri;
    private final String state;
    private final String codeChallenge;
    private final String codeChallengeMethod;

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles.
     */
    public RequestObjectParam(final String redirectUri,
            final String state,
            final String codeChallenge,
            final String codeChallengeMethod) {

        this.redirectUri = redirectUri;
        this.state = state;
        this.codeChallenge = codeChallenge;
        this.codeChallengeMethod = codeChallengeMethod;
    }

    public String getCodeChallenge() {
        return codeChallenge;
    }

    public String getCodeChallengeMethod() {
        return codeChallengeMethod;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getState() {
        return state;
    }
}
