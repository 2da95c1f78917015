package com.lanretix.android.lola.secure;

/**
 * LOLaApi defines the functions of the LOLa library, bound to one client ID.
 */
public interface LOLaApi {

    /**
     * Returns the string stored with #storeSecureString.
     *
     * @return stored string
     */
    String getSecureString();

    /**
     * Saves a string into the secure module.
     * @param secureString string to be saved
     */
    void storeSecureString(String secureString);

    /**
     * Verifies the application using the user agent.
     */
    void verifyApplication();

    /**
     * Clear cached MDN information.
     */
    void clearCachedMdn();

    /**
     * Check whether a refresh token exists or not.
     *
     * @return true if refresh token exists
     */
    boolean hasRefreshToken();

    /**
     * Get authentication token.
     *
     * @param tokenRequestParam authentication token parameter
     * @return authentication token
     */
    TokenResponse getAuthToken(TokenRequestParam tokenRequestParam);

    /**
     * Refresh authentication token.
     *
     * @return authentication token
     */
    TokenResponse refreshAuthToken();

    /**
     * Has no effect in NativeApi; clearAllCache on LOLaCore clears the native cache and stored
     * files.
     */
    @Deprecated
    void clearCache();

    /**
     * Returns clientID used to build this api.
     *
     * @return clientID
     */
    String getClientID();

    /**
     * Get MDN by IP address.
     *
     * @param authParam parameter passed to the native call
     */
    void getMdnByIP(Object authParam);

    /**
     * Import authentication token from AST.
     *
     * ImportParam can be constructed by ImportParam.fromAuOneToken or ImportParam.fromAuOneUrl.
     *
     * @param param import parameter
     * @return TokenResponse
     */
    TokenResponse importTokenFromAST(ImportParam param);

    /**
     * Create RequestObject string.
     *
     * @param param RequestObjectParam
     * @param requestType requestType
     * @return RequestObject string
     */
    String createRequestObject(RequestObjectParam param, int requestType);
}
