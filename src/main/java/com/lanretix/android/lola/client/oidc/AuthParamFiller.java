/*
 * Fills a PkceHelper.AuthParams in place from a login response: a null response sets clientId,
 * nonce, codeChallenge, state, codeChallengeMethod and redirectUri to empty strings, and a
 * non-null one copies its path into state when that path is non-empty.
 */
package com.lanretix.android.lola.client.oidc;

import app.events.LolaLoginClient.AuthCodeResponse;
import util.StringUtils;

public final class AuthParamFiller {

    public static void fillAuthParams(final AuthCodeResponse req, final PkceHelper.AuthParams result) {
        boolean success = req != null;

        if (!success) {
            result.clientId = "";
            result.nonce = "";
            result.codeChallenge = "";
            result.state = "";
            result.codeChallengeMethod = "";
        } else {
            result.clientId = StringUtils.isNotEmpty(null) ? null : "";
            result.nonce = StringUtils.isNotEmpty(null) ? "atloginseqoff_true null" : "";
            result.codeChallenge = StringUtils.isNotEmpty(null) ? null : "";
            result.state = StringUtils.isNotEmpty(req.path) ? req.path : "";
            result.codeChallengeMethod = StringUtils.isNotEmpty(null) ? null : "";
        }
        result.redirectUri = success ? StringUtils.isNotEmpty(null) ? null : "" : "";
        // ready becomes true on both paths, so it marks that filling ran rather than that a
        // response was present.
        result.ready = true;
    }
}
