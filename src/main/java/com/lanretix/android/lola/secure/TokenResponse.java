/*
 * Value object that the native token calls return, holding the access token, ID token, lifetime
 * and the two auone values. Only the constructor assigns the fields, and the class exposes only
 * getters.
 */
package com.lanretix.android.lola.secure;

/**
 * OIDC基本情報とau ID関連情報を格納するResponseです。
 */
public class TokenResponse {
    private long expiresIn;
    private String idToken;
    private String accessToken;
    private String auoneToken;
    private String auoneUrl;

    @Override
    public String toString() {
        // Renders every field, token strings included, and shows expiresIn as the number followed
        // by "(sec)" inside the quotes, for example expiresIn='3600(sec)'.
        return "TokenResponse{" +
                "accessToken='" + accessToken + '\'' +
                ", idToken='" + idToken + '\'' +
                ", expiresIn='" + expiresIn + "(sec)'" +
                ", auoneToken='" + auoneToken + '\'' +
                ", auoneUrl='" + auoneUrl + '\'' +
                '}';
    }

    /**
     * Argument order differs from the field declarations: accessToken, idToken, the long
     * expiresIn, then auoneToken and auoneUrl. Swapping either adjacent String pair compiles
     * without error.
     */
    public TokenResponse(final String accessToken,
            final String idToken,
            final long expiresIn,
            final String auoneToken,
            final String auoneUrl) {
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.expiresIn = expiresIn;
        this.auoneToken = auoneToken;
        this.auoneUrl = auoneUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenResponse)) return false;
        final TokenResponse other = (TokenResponse) o;
        // accessToken is compared directly and must be non-null on this instance, while idToken,
        // auoneToken and auoneUrl treat two nulls as equal.
        return expiresIn == other.expiresIn
                && accessToken.equals(other.accessToken)
                && (idToken == null ? other.idToken == null : idToken.equals(other.idToken))
                && (auoneToken == null ? other.auoneToken == null : auoneToken.equals(other.auoneToken))
                && (auoneUrl == null ? other.auoneUrl == null : auoneUrl.equals(other.auoneUrl));
    }

    /**
     * アクセストークンを取得します。
     *
     * @return アクセストークン
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getAuoneToken() {
        return auoneToken;
    }

    public String getAuoneUrl() {
        return auoneUrl;
    }

    /**
     * アクセストークンの有効期限（秒）を取得します。
     *
     * @return アクセストークンの有効期限
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * IDトークンを取得します。
     *
     * @return IDトークン
     */
    public String getIdToken() {
        return idToken;
    }
}
