/*
 * Holds PKCE values and the parameters of an authorization request, and derives a code challenge
 * from a verifier. generateRandomString yields random URL-safe text and computeChallenge hashes a
 * verifier into its challenge. AuthParams is filled by AuthParamFiller, and RetryUrlResult is read
 * by OidcWebViewActivity.handleRedirect.
 */
package com.lanretix.android.lola.client.oidc;

import android.app.Activity;
import android.util.Base64;

import app.auth.ErrorResult;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class PkceHelper {

    public String codeVerifier; // PKCE code verifier
    public String codeChallenge; // PKCE code challenge

    public String state;
    public String nonce;

    public static final class AuthParams {

        // auth params
        public String clientId;

        public String nonce;
        public String codeChallenge;
        public String state;
        public String codeChallengeMethod;

        public String redirectUri;
        public String scope;

        public String responseType;
        public String prompt;

        public boolean ready;
    }

    public Activity activity;
    public AuthParams params;

    public PkceHelper() {
    }

    public PkceHelper(Activity activity, AuthParams params) {
        this.activity = activity;
        this.params = params;
    }

    public static final class RetryUrlResult {

        /**
         * handleRedirect loads retryUrl only when this result's code is 0.
         */
        public ErrorResult request;

        public String retryUrl;

        public RetryUrlResult(final ErrorResult request,
                final String retryUrl) {
            this.request = request;
            this.retryUrl = retryUrl;
        }
    }

    /**
     * Hashes the verifier's ISO-8859-1 bytes with SHA-256 and encodes the 32-byte digest as
     * unpadded URL-safe Base64 on one line, which gives 43 characters. Either checked exception
     * yields null.
     */
    public static String computeChallenge(final String codeVerifier) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(codeVerifier.getBytes("ISO_8859_1"));
            byte[] digest = md.digest();
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            return null;
        }
    }

    public final String generateRandomString() {
        // The 128 bytes encode to 171 characters: 42 full 3-byte groups give 168, and the last 2
        // bytes give 3.
        byte[] randomBytes = new byte[128];
        (new SecureRandom()).nextBytes(randomBytes);
        return Base64.encodeToString(randomBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
