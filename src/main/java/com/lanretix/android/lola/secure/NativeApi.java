/*
 * Implements LOLaApi by forwarding each call to a native method, passing the clientID and
 * userAgent captured at construction wherever the native side takes them. LOLaCore.buildApi
 * constructs instances only after initialize has loaded the native libraries.
 */
package com.lanretix.android.lola.secure;

import com.lanretix.android.lola.secure.exception.InvalidParameterException;

/**
 * NativeApi implements LOLaApi with native calls.
 * This class is package private. Application users should not need to use this class directly.
 */
class NativeApi implements LOLaApi{
    private final String clientID;

    private final String userAgent;

    public NativeApi(final String clientID, final String userAgent)
    {
        // Both strings are checked for null once here, so every later native call can pass them
        // without rechecking; empty strings are accepted.
        if (clientID == null || userAgent == null) {
            throw new InvalidParameterException("clientID and userAgent must not be null");
        }

        this.clientID = clientID;
        this.userAgent = userAgent;
    }

    @Override
    public String getSecureString() {
        // Neither this call nor storeSecureString passes clientID or userAgent to the native side.
        return getSecureStringNative();
    }

    @Override
    public void storeSecureString(String secureString) {
        storeSecureStringNative(secureString);
    }

    @Override
    public void verifyApplication() {
        // The boolean from the native check is discarded, so callers get no result from this
        // method.
        verifyApplicationNative(userAgent);
    }

    @Override
    public void clearCachedMdn() {
        clearCachedMdnNative();
    }

    @Override
    public boolean hasRefreshToken() {
        return hasRefreshTokenNative(clientID);
    }

    @Override
    public TokenResponse getAuthToken(TokenRequestParam tokenRequestParam) {
        return getAuthTokenNative(clientID, userAgent, tokenRequestParam);
    }

    @Override
    public TokenResponse refreshAuthToken() {
        return refreshAuthTokenNative(clientID, userAgent);
    }

    /**
     * Does nothing; the interface marks it deprecated.
     */
    @Override
    public void clearCache() {
    }

    @Override
    public String getClientID() {
        return clientID;
    }

    @Override
    public void getMdnByIP(Object authParam) {
        getMdnByIPNative(clientID, userAgent, authParam);
    }

    @Override
    public TokenResponse importTokenFromAST(final ImportParam param) {
        // Forwards to the native migration entry point along with the ImportParam carrying its
        // token and type tag.
        return migrateFromASTNative(clientID, userAgent, param);
    }

    @Override
    public String createRequestObject(RequestObjectParam param, int prompt) {
        // The int is passed through unchanged as the native prompt argument; the interface calls
        // the same value requestType.
        return createRequestObjectNative(clientID, userAgent, param, prompt);
    }

    private native String getSecureStringNative();
    private native void storeSecureStringNative(String value);
    private native boolean verifyApplicationNative(String userAgent);
    private native void clearCachedMdnNative();
    private native boolean hasRefreshTokenNative(String clientID);
    private native TokenResponse getAuthTokenNative(String clientID, String userAgent, TokenRequestParam param);
    private native TokenResponse refreshAuthTokenNative(String clientID, String userAgent);
    private native void getMdnByIPNative(String clientID, String userAgent, Object authParam);
    private native TokenResponse migrateFromASTNative(final String clientID, final String userAgent, final ImportParam param);
    private native String createRequestObjectNative(final String clientID, final String userAgent, final RequestObjectParam param, int prompt);
}
