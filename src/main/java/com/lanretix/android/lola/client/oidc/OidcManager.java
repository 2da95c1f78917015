/*
 * Runs an OpenID Connect authorization-code login as a process-wide singleton, sending the browser
 * step to either a WebView activity or a Custom Tabs activity and reporting at most one result
 * through an AuthCallback. startAuthentication checks reachability and app verification, then
 * builds the authorization URL from fresh random values kept in the shared PkceHelper, then
 * launches the browser activity. The redirect comes back through finishAuthentication, or the flow
 * ends through retryFailed, lunchCustomTabsFailed or a cancel method. finishSuccess and
 * finishFailed are the two exits: both detach the lifecycle watcher, clear the MDN cache and drop
 * the callback and client id. Because oidcParam, callback, clientId and activitySpy are single
 * fields on the singleton, only one login can be in flight, and a new startAuthentication
 * overwrites the previous one.
 */
package com.lanretix.android.lola.client.oidc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import config.AppConfig;
import config.CustomTabsLauncher;

import app.auth.ErrorResult;
import app.auth.ErrorResults;

import formatting.CodeFormatter;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lanretix.android.lola.secure.LOLaApi;
import com.lanretix.android.lola.secure.RequestObjectParam;
import com.lanretix.android.lola.secure.exception.LOLaException;

import app.events.LolaLoginClient;

import network.request.CellularNetworkRequester;
import network.request.ClearingResultListener;

import lola.client.LolaTokenStore;

import util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * OpenID Connect
 */

public class OidcManager {
    /**
     * Created eagerly; every field below lives on this one object and is shared by all callers.
     */
    private static final OidcManager instance = new OidcManager();

    private OidcManager() {}

    public static OidcManager getInstance() {
        return instance;
    }
    /**
     * Holds the activity, request params and random values of the current login; replaced by
     * startAuthentication and initOidcParam, emptied by deleteData.
     */
    private PkceHelper oidcParam;
    /**
     * Nulled after its first invocation, so a flow reports at most once.
     */
    private AuthCallback callback;
    private String clientId;
    /**
     * Public and also reachable through setResumeState and getResumeState; reset to INIT each time
     * a Custom Tabs login is launched.
     */
    public ResumeState resumeState = ResumeState.INIT;
    public enum ResumeState {
        INIT, WAIT_CANCEL
    }

    /**
     * Non-null only while the lifecycle watcher is registered; ActivitySpy.detach sets it back to
     * null.
     */
    private ActivitySpy activitySpy;

    /**
     * Runs synchronously on the calling thread: the reachability check does network I/O and the
     * MDN lookup may block on a latch. Android forbids network I/O on the main thread; there the
     * exception is caught in isNetworkConnect and reported as SERVER_UNREACHABLE_A.
     */
    public void startAuthentication(final Activity activity, String clientId, final PkceHelper.AuthParams parameter, final AuthCallback callback) {
        oidcParam = new PkceHelper(activity, parameter);
        this.callback = callback;
        this.clientId = clientId;
        LolaTokenStore tokenStore = LolaTokenStore.INSTANCE;
        tokenStore.clearMdnCache();
        // The scope value of the params serves as the config key for the check URL, not as an
        // OAuth scope.
        if (!isNetworkConnect(oidcParam.params.scope)) {
            finishFailed(new AuthResult(ErrorResults.SERVER_UNREACHABLE_A, null, null));
            return;
        }
        // Failure only carries an ErrorResult here; a code of 0 means the application check
        // passed, and any other code ends the flow.
        LolaTokenStore.Failure apiCallResult;
        try {
            LOLaApi api = tokenStore.api;
            if (api == null) {
                apiCallResult = new LolaTokenStore.Failure(null, ErrorResults.SYSTEM_ERROR_00, null);
            } else {
                api.verifyApplication();
                apiCallResult = new LolaTokenStore.Failure(null, ErrorResults.NONE_RESULT, null);
            }
        } catch (LOLaException e) {
            e.getMessage();
            apiCallResult = new LolaTokenStore.Failure(e, "52");
        }
        if (apiCallResult.error.code != 0) {
            finishFailed(new AuthResult(apiCallResult.error, null, null));
            return;
        }
        // Below API 23 the WebView is used without checking the browser. From 23 on, a missing
        // Chrome is a hard failure, while Chrome without Custom Tabs support falls back to the
        // WebView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //API 23より前はWebView
            doAuthenticationWebView(clientId, activity);
        } else if (!CustomTabsLauncher.isChromeInstalled(activity)) { //APIバージョン23以上
            finishFailed(new AuthResult(ErrorResults.CHROME_DISABLED_01, null, null));
        } else if (!CustomTabsLauncher.canUseCustomTabs(activity)) {
            doAuthenticationWebView(clientId, activity);
        } else {
            doAuthenticationCustomTabs(clientId, activity);
        }
    }

    /**
     * Launches OidcWebViewActivity with the authorization URL and the decoded redirect URL as
     * intent extras.
     */
    private void doAuthenticationWebView(String clientId, Activity activity) {
        // When the params are marked ready, a cellular MDN lookup runs first and blocks. Only
        // error code 55 aborts; any other result goes on to the URL build.
        if (!StringUtils.hasText(null) && oidcParam.params.ready) {
            int errCode = getMdnByIp(activity).code;
            if (errCode == 55) {
                finishFailed(new AuthResult(ErrorResults.SYSTEM_ERROR_03, null, null));
                return;
            }
        }
        // The first attempt passes effKid 0; retries pass the eff_kid from the redirect through
        // getOidcAuthzAuReqRetryUrl.
        PkceHelper.RetryUrlResult retryUrlResult = getAuthenticationUrl(clientId, 0);
        if (retryUrlResult.request.code != 0) {
            finishFailed(new AuthResult(retryUrlResult.request, null, null));
            return;
        }
        String redirectUrl;
        try {

            redirectUrl = URLDecoder.decode(oidcParam.nonce, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            finishFailed(new AuthResult(ErrorResults.SYSTEM_ERROR_00, null, null));
            return;
        }
        Intent intent = new Intent(activity, OidcWebViewActivity.class);
        intent.putExtra("com.lanretix.android.lola.oidcWebViewStartUrl", retryUrlResult.retryUrl);
        intent.putExtra("com.lanretix.android.lola.oidcWebViewRedirectUrl", redirectUrl);
        activity.startActivity(intent);
    }

    /**
     * Same pre-checks and URL build as the WebView path, then the URL goes to
     * OidcCustomTabsActivity and lifecycle watching begins.
     */
    private void doAuthenticationCustomTabs(String clientId, Activity activity) {
        if (!StringUtils.hasText(null) && oidcParam.params.ready) {
            int errCode = getMdnByIp(activity).code;
            if (errCode == 55) {
                finishFailed(new AuthResult(ErrorResults.SYSTEM_ERROR_03, null, null));
                return;
            }
        }

        PkceHelper.RetryUrlResult retryUrlResult = getAuthenticationUrl(clientId, 0);
        if (retryUrlResult.request.code != 0) {
            finishFailed(new AuthResult(retryUrlResult.request, null, null));
            return;
        }
        resumeState = ResumeState.INIT;
        startCustomTabsActivity(retryUrlResult.retryUrl);
    }

    /**
     * Ends the flow with an error produced outside this class, such as a failed retry URL build.
     */
    public void retryFailed(ErrorResult error) {
        finishFailed(new AuthResult(error, null, null));
    }

    public void lunchCustomTabsFailed() {
        finishFailed(new AuthResult(ErrorResults.SYSTEM_ERROR_02, null, null));
    }

    /**
     * Checks the redirect in a fixed order: a null URI counts as a cancel, then server error
     * parameters, then the state match, then the code.
     */
    public void finishAuthentication(Uri uri) {
        if (uri == null) {
            finishFailed(new AuthResult(ErrorResults.LOGIN_CANCELLED_06, null, null));
            return;
        }
        uri.toString();
        String error = uri.getQueryParameter("error");
        String errorDescription = uri.getQueryParameter("error_description");

        // Either parameter alone marks a server error, and the missing one becomes "". For
        // example, error "access_denied" with no description gives an empty detail, so
        // createResult falls back to its short message form.
        if (StringUtils.hasText(error) || StringUtils.hasText(errorDescription)) {
            String authError = "";
            String authErrorDesc = "";
            if (StringUtils.hasText(error)) {
                authError = error;
            }
            if (StringUtils.hasText(errorDescription)) {
                authErrorDesc = errorDescription;
            }
            // Only the description value HNY50006 maps to RELOGIN_REQUIRED; every other server
            // error becomes SERVER_FAILURE.
            if ("HNY50006".equals(errorDescription)) {
                finishFailed(new AuthResult(ErrorResults.RELOGIN_REQUIRED, authError, authErrorDesc));
            } else {
                finishFailed(new AuthResult(ErrorResults.SERVER_FAILURE, authError, authErrorDesc));
            }
            return;
        }

        // After finishFailed or deleteData the params are gone, so a late redirect ends as
        // SYSTEM_ERROR_00.
        if (oidcParam == null) {
            finishFailed(new AuthResult(ErrorResults.SYSTEM_ERROR_00, null, null));
            return;
        }
        String state = uri.getQueryParameter("state");
        // The random string sent as the state query parameter is stored in codeVerifier, so the
        // returned state must equal it exactly; a missing or different value ends with
        // SYSTEM_ERROR_04.
        if (!StringUtils.hasText(state) || !state.equals(oidcParam.codeVerifier)) {
            finishFailed(new AuthResult(ErrorResults.SYSTEM_ERROR_04, null, null));
            return;
        }
        String code = uri.getQueryParameter("code");
        if (!StringUtils.hasText(code)) {
            finishFailed(new AuthResult(ErrorResults.SYSTEM_ERROR_05, null, null));
            return;
        }
        // The authorization code is stored in codeChallenge; finishSuccess leaves that field set,
        // so it stays readable through getOidcParam after success.
        oidcParam.codeChallenge = code;
        finishSuccess(uri);
    }

    public void cancelAuthentication() {
        if (activitySpy != null) activitySpy.detach();
        finishFailed(new AuthResult(ErrorResults.LOGIN_CANCELLED, null, null));
    }

    /**
     * Clears the activity, params and codeVerifier but keeps codeChallenge, state and nonce on
     * oidcParam, unlike finishFailed, which discards the whole object.
     */
    private void finishSuccess(Uri uri) {
        if (activitySpy != null) activitySpy.detach();
        LolaTokenStore.INSTANCE.clearMdnCache();
        if (oidcParam != null) {
            oidcParam.activity = null;
            oidcParam.params = null;
            oidcParam.codeVerifier = null;
        }
        if (this.callback != null) {
            uri.toString();
            // Success reports code 0 with a detail code built from "02", "00" and 0, and hands
            // over the redirect URI for the caller to read.
            this.callback.onResult(new LolaLoginClient.LoginResult(0,
                    CodeFormatter.withDetailCode("", CodeFormatter.buildDetailCode("02", "00", 0, ""))), uri);
            this.callback = null;
        }
        this.clientId = null;
        Objects.toString(uri);
    }

    /**
     * Common failure exit: detach, cache clear and deleteData all run before the callback, so
     * onResult already sees the cleared state.
     */
    private void finishFailed(AuthResult result) {
        if (activitySpy != null) activitySpy.detach();
        LolaTokenStore.INSTANCE.clearMdnCache();
        deleteData();
        if (this.callback != null) {
            this.callback.onResult(createResult(result), null);
            this.callback = null;
        }
        this.clientId = null;
    }

    /**
     * For a status message "Login failed" with code "invalid_request" and detail "bad", the
     * message is "Login failed(<codeMessage>_invalid_request_bad)". If either string is empty,
     * withDetailCode combines the message and codeMessage instead. The result code is the
     * ErrorResult code.
     */
    private LolaLoginClient.LoginResult createResult(AuthResult result) {
        ErrorResult errorResult = result.status;
        String code = result.code;
        String detail = result.detail;
        String codeMessage = CodeFormatter.buildDetailCode("02"
                , errorResult.category
                , errorResult.code
                , errorResult.detail);

        String message;
        if (StringUtils.hasText(code) && StringUtils.hasText(detail)) {
            message = String.format("%s(%s_%s_%s)", errorResult.message, codeMessage, code, detail);
        } else {
            message = CodeFormatter.withDetailCode(errorResult.message, codeMessage);
        }
        return new LolaLoginClient.LoginResult(errorResult.code, message);
    }

    /**
     * Called by ActivitySpy when OidcCustomTabsActivity is destroyed while the watcher is still
     * registered.
     */
    public void cancelAuthenticationForced() {
        if (activitySpy != null) activitySpy.detach();
        finishFailed(new AuthResult(ErrorResults.LOGIN_CANCELLED, null, null));
    }

    /**
     * Uses an explicit component in the app's own package, so no other app can receive the
     * authorization URL intent.
     */
    private void startCustomTabsActivity(String retryUrl) {
        Intent intent = new Intent();
        intent.putExtra("com.lanretix.android.lola.oidcAuthenticationUrl", retryUrl);
        intent.setClassName(oidcParam.activity.getPackageName(), OidcCustomTabsActivity.class.getName());
        oidcParam.activity.startActivity(intent);

        // Registered on the Application so it sees every activity in the process, including the
        // redirect receivers created later.
        activitySpy = new ActivitySpy(oidcParam.activity);
        oidcParam.activity.getApplication().registerActivityLifecycleCallbacks(activitySpy);
    }

    /**
     * code and detail are the server's error and error_description strings, or null for failures
     * found locally.
     */
    public static final class AuthResult {
        public ErrorResult status;
        public String code;
        public String detail;

        public AuthResult(ErrorResult errorResult, String code, String detail) {
            this.status = errorResult;
            this.code = code;
            this.detail = detail;
        }
    }

    public interface AuthCallback {
        void onResult(LolaLoginClient.LoginResult result, Uri uri);
    }

    /**
     * Nulls each field before dropping the reference, so a PkceHelper handed out earlier by
     * getOidcParam or initOidcParam is emptied as well.
     */
    public void deleteData() {
        if (this.oidcParam != null) {
            this.oidcParam.activity = null;
            this.oidcParam.params = null;
            this.oidcParam.codeVerifier = null;
            this.oidcParam.codeChallenge = null;
            this.oidcParam.state = null;
            this.oidcParam.nonce = null;
            this.oidcParam = null;
        }
    }

    public void setResumeState(ResumeState resumeState) {
        this.resumeState = resumeState;
    }
    public ResumeState getResumeState() {
        return resumeState;
    }

    /**
     * Returns true when the HEAD request gets any HTTP status, including 4xx and 5xx. A -1 status
     * or any exception, such as a timeout, no route or a malformed URL, gives false. The limits
     * are 2 seconds to connect and 1 second to read.
     */
    private boolean isNetworkConnect(String appId) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(getConnectCheckUrl(appId));
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            connection.setConnectTimeout(1000 * 2);
            connection.setReadTimeout(1000 * 1);
            connection.setRequestMethod("HEAD");
            connection.setDoOutput(false);
            // doInput stays true: a HEAD response has no body, and the JDK's HttpURLConnection
            // refuses getResponseCode when doInput is false.
            connection.setDoInput(true);
            connection.connect();

            int status = connection.getResponseCode();
            // getResponseCode yields -1 when the reply is not valid HTTP.
            if (status != -1) return true;

            return false;

        } catch (Exception e) {
            e.getMessage();
            return false;

        } finally {
            // Runs on every path, so the connection is released even after an exception.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Looks up a check URL configured for the given key; when none is found, the fixed status URL
     * is used.
     */
    private String getConnectCheckUrl(String originalEnv) {
        Object url = StringUtils.getValue(AppConfig.CONNECT_CHECK_URL, originalEnv);
        if (url != null) return String.valueOf(url);
        return "https://status.login.example/res/LOLa/resources/Android/latest_version.json";
    }

    /**
     * Looks only at error_description, not error. redirectUri must not be null, since it is
     * dereferenced at once.
     */
    public boolean isRetryRequired(Uri redirectUri) {
        redirectUri.toString();
        String error_description = redirectUri.getQueryParameter("error_description");

        if (StringUtils.hasText(error_description)) {
            return "HNY50001".equals(error_description) || "HNY50101".equals(error_description);
        } else {
            return false;
        }
    }

    public PkceHelper getOidcParam() {
        return oidcParam;
    }

    /**
     * Uses the clientId saved by startAuthentication, which both finish methods null, so call this
     * only while the flow is open. For example, eff_kid "3" rebuilds the URL with key id 3, while
     * a missing value or "abc" gives SYSTEM_ERROR_00.
     */
    public PkceHelper.RetryUrlResult getOidcAuthzAuReqRetryUrl(Uri redirectUri) {
        PkceHelper.RetryUrlResult retryUrlResult;
        String effKid = redirectUri.getQueryParameter("eff_kid");
        try {
            if (StringUtils.hasText(effKid)) {
                retryUrlResult = getAuthenticationUrl(clientId, Integer.parseInt(effKid));

            } else {
                retryUrlResult = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
            }
        } catch (NumberFormatException e) {
            retryUrlResult = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
        }
        String logRequestObjectUrl = retryUrlResult.retryUrl;

        return retryUrlResult;
    }

    /**
     * Discards any current login data and returns a fresh PkceHelper that is also stored as
     * oidcParam.
     */
    public PkceHelper initOidcParam() {
        deleteData();
        oidcParam = new PkceHelper();
        return getOidcParam();
    }

    private PkceHelper.RetryUrlResult getAuthenticationUrl(String clientId, int effKid) {
        PkceHelper.RetryUrlResult result;
        if (StringUtils.hasText(null)) {
            String authState;
            if (StringUtils.hasText(oidcParam.params.state)) {
                authState = oidcParam.params.state;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("https://");
                builder.append(oidcParam.params.responseType);
                builder.append("ul.login.example");
                builder.append("/net/lola/hny_rt_lola/");
                builder.append(oidcParam.params.prompt);
                authState = builder.toString();
            }

            String codeVerifier = oidcParam.generateRandomString();
            if (!StringUtils.hasText(codeVerifier)) {
                result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
                return result;
            }

            if (!StringUtils.hasText(oidcParam.params.codeChallengeMethod)) {
                String rndString = oidcParam.generateRandomString();
                if (!StringUtils.hasText(rndString)) {
                    result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
                    return result;
                }
            }

            SecureRandom sr = new SecureRandom();
            byte[] bytes = new byte[64];
            sr.nextBytes(bytes);
            String state = Base64.encodeToString(bytes, Base64.NO_PADDING + Base64.NO_WRAP + Base64.URL_SAFE);
            if (!StringUtils.hasText(state)) {
                result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
                return result;
            }

            String codeChallenge = PkceHelper.computeChallenge(state);
            if (!StringUtils.hasText(codeChallenge)) {
                result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
                return result;
            }

            oidcParam.codeVerifier = codeVerifier;
            oidcParam.state = state;
            oidcParam.nonce = authState;
            throw new NullPointerException();
        }

        // Each empty param falls back to a fixed default string; note the query keys these values
        // are placed under in the URL build below.
        String authClientId = oidcParam.params.clientId;
        if (!StringUtils.hasText(authClientId)) authClientId = "select_account";
        String authState;
        if (StringUtils.hasText(oidcParam.params.state)) {
            authState = oidcParam.params.state;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("https://");
            builder.append(oidcParam.params.responseType);
            builder.append("ul.login.example");
            builder.append("/net/lola/hny_rt_lola/");
            builder.append(oidcParam.params.prompt);
            authState = builder.toString();
        }
        String authCodeChallenge = oidcParam.params.codeChallenge;
        if (!StringUtils.hasText(authCodeChallenge)) authCodeChallenge = "openid";
        String authNonce = oidcParam.params.nonce;
        if (!StringUtils.hasText(authNonce)) authNonce = "atloginseqoff_true";
        String authRedirectUri;
        if (StringUtils.hasText(oidcParam.params.redirectUri)) {
            authRedirectUri = oidcParam.params.redirectUri;
        } else {
            authRedirectUri = "";
        }

        // A fresh string on every call, retries included; it is sent as state and later matched in
        // finishAuthentication.
        String codeVerifier = oidcParam.generateRandomString();
        if (!StringUtils.hasText(codeVerifier)) {
            result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
            return result;
        }

        // With no configured method, a random string is used; it goes out as the nonce parameter.
        String authCodeChallengeMethod;
        if (StringUtils.hasText(oidcParam.params.codeChallengeMethod)) {
            authCodeChallengeMethod = oidcParam.params.codeChallengeMethod;
        } else {
            String rndString = oidcParam.generateRandomString();
            if (!StringUtils.hasText(rndString)) {
                result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
                return result;
            }
            authCodeChallengeMethod = rndString;
        }

        // 64 random bytes in URL-safe Base64 without padding or wrapping give 86 characters,
        // stored in oidcParam.state and used as the input to computeChallenge.
        SecureRandom sr = new SecureRandom();
        byte[] bytes = new byte[64];
        sr.nextBytes(bytes);
        String state = Base64.encodeToString(bytes, Base64.NO_PADDING + Base64.NO_WRAP + Base64.URL_SAFE);
        if (!StringUtils.hasText(state)) {
            result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
            return result;
        }

        String codeChallenge = PkceHelper.computeChallenge(state);
        if (!StringUtils.hasText(codeChallenge)) {
            result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
            return result;
        }

        String requestObject = "";
        // A request object is built only when params are ready. A null api yields SYSTEM_ERROR_00,
        // but only code 55 aborts; other failures continue and the URL is built without a request
        // parameter.
        if (oidcParam.params.ready) {
            RequestObjectParam requestObjectParam = new RequestObjectParam(authState, codeVerifier, codeChallenge, "S256");
            LolaTokenStore tokenStore = LolaTokenStore.INSTANCE;
            String createdValue = "";
            LolaTokenStore.Outcome requestObjectResult;
            try {
                LOLaApi api = tokenStore.api;
                if (api == null) {
                    requestObjectResult = new LolaTokenStore.Outcome(ErrorResults.SYSTEM_ERROR_00, "");
                } else {
                    createdValue = api.createRequestObject(requestObjectParam, effKid);
                    requestObjectResult = new LolaTokenStore.Outcome(ErrorResults.NONE_RESULT, createdValue);
                }
            } catch (LOLaException e) {
                e.getMessage();
                requestObjectResult = new LolaTokenStore.Outcome(ErrorResult.fromException(e, "02"), createdValue);
            }
            if (requestObjectResult.result.code == 55) {
                result = new PkceHelper.RetryUrlResult(requestObjectResult.result, null);
                return result;
            }
            if (StringUtils.hasText(requestObjectResult.message)) requestObject = requestObjectResult.message;
        }

        String encodedClientId;
        try {
            // All encodings share one try block, so any failure returns before oidcParam is
            // changed.
            encodedClientId = URLEncoder.encode(clientId, "UTF-8");
            authClientId = URLEncoder.encode(authClientId, "UTF-8");
            authState = URLEncoder.encode(authState, "UTF-8");
            authCodeChallenge = URLEncoder.encode(authCodeChallenge, "UTF-8");
            authNonce = URLEncoder.encode(authNonce, "UTF-8");

            if (StringUtils.hasText(authRedirectUri)) {
                // Encodes the raw params value, which equals authRedirectUri at this point.
                String encodeUri = URLEncoder.encode(oidcParam.params.redirectUri, "UTF-8");
                authRedirectUri = encodeUri;
            }
            authCodeChallengeMethod = URLEncoder.encode(authCodeChallengeMethod, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
            return result;
        }

        // Saved only after every step has succeeded, so a failed retry build keeps the previous
        // attempt's values and finishAuthentication still matches against them.
        oidcParam.codeVerifier = codeVerifier;
        oidcParam.state = state;
        oidcParam.nonce = authState;

        // The base URL is also looked up with scope as the config key.
        Object baseUri = StringUtils.getValue(AppConfig.AUTHZ_URL, oidcParam.params.scope);

        if (baseUri == null) {
            result = new PkceHelper.RetryUrlResult(ErrorResults.SYSTEM_ERROR_00, null);
            return result;
        }

        // Parameters are joined with '&', so the configured base URL must already contain a '?'.
        // authState goes out as redirect_uri, authCodeChallenge as scope, the unencoded
        // codeVerifier as state, authClientId as prompt, authCodeChallengeMethod as nonce and
        // authNonce as cocoa_param; the method is fixed to S256.
        String uri = baseUri + "&response_type=code"
                + "&client_id=" + encodedClientId
                + "&redirect_uri=" + authState
                + "&scope=" + authCodeChallenge
                + "&state=" + codeVerifier
                + "&prompt=" + authClientId
                + "&code_challenge=" + codeChallenge
                + "&code_challenge_method=" + "S256"
                + "&nonce=" + authCodeChallengeMethod
                + "&cocoa_param=" + authNonce;
        // A non-empty redirect value is appended as max_age, and the request object is appended as
        // returned, without further encoding.
        if (StringUtils.hasText(authRedirectUri)) uri += "&max_age=" + authRedirectUri;

        if (StringUtils.hasText(requestObject)) uri += "&request=" + requestObject;
        result = new PkceHelper.RetryUrlResult(ErrorResults.NONE_RESULT, uri);

        return result;
    }

    /**
     * Requests a cellular network and blocks the calling thread until the listener runs; await has
     * no timeout. One-element arrays carry results out of the lambda because captured locals must
     * be effectively final.
     */
    private ErrorResult getMdnByIp(Activity activity){
        CountDownLatch lock = new CountDownLatch(1);
        boolean[] canRequest = new boolean[1];
        ErrorResult[] errRet = new ErrorResult[1];
        CellularNetworkRequester networkRequester = new CellularNetworkRequester(
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        networkRequester.listener = (result) -> {
            canRequest[0] = result;

            // When no cellular network is granted, NONE_RESULT comes back, so callers go on as if
            // the lookup succeeded.
            if (result) {
                LolaTokenStore store = LolaTokenStore.INSTANCE;
                Network network = networkRequester.getNetwork();
                LolaTokenStore.Failure apiCallResult;
                try {
                    LOLaApi api = store.api;
                    if (api == null) {
                        apiCallResult = new LolaTokenStore.Failure(null, ErrorResults.SYSTEM_ERROR_00, null);
                    } else {
                        // The lookup is bound to the granted cellular network rather than the
                        // default route.
                        api.getMdnByIP(network);
                        apiCallResult = new LolaTokenStore.Failure(null, ErrorResults.NONE_RESULT, null);
                    }
                } catch (LOLaException e) {
                    e.getMessage();
                    apiCallResult = new LolaTokenStore.Failure(e, "51");
                }

                errRet[0] = apiCallResult.error;
            } else {
                errRet[0] = ErrorResults.NONE_RESULT;
            }
            // Releases the waiting thread only after errRet has been set on both branches.
            lock.countDown();
        };

        networkRequester.request(new ClearingResultListener(networkRequester));

        try {
            lock.await();
            // The network is released only if it was granted, on both the normal and the
            // interrupted path.
            if (canRequest[0]) {
                networkRequester.release();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (canRequest[0]) {
                networkRequester.release();
            }
        }

        return errRet[0];
    }

    /**
     * An inner class, so detach can clear the outer activitySpy field.
     */
    public final class ActivitySpy implements Application.ActivityLifecycleCallbacks {
        public final Activity activity;

        public ActivitySpy(Activity a) {
            activity = a;
        }

        /**
         * After this, no lifecycle event can force a cancel for the current login.
         */
        public final void detach() {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            activitySpy = null;
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            // Creating either receiver activity detaches the watcher, so a later destruction of
            // OidcCustomTabsActivity no longer cancels the login.
            if (activity instanceof AppLinksReceiveActivity ||
                    activity instanceof CustomURLSchemeReceiveActivity) {
                detach();
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            // Destroying the Custom Tabs activity while still watched ends the flow as
            // LOGIN_CANCELLED.
            if (activity instanceof OidcCustomTabsActivity) cancelAuthenticationForced();
        }

        @Override
        public final void onActivityPaused(Activity activity) {}
        @Override
        public final void onActivityResumed(Activity activity) {}
        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
        @Override
        public final void onActivityStarted(Activity activity) {}
        @Override
        public final void onActivityStopped(Activity activity) {}
    }
}
