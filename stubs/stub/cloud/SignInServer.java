/*
 * Stand-in for the LOLa sign-in (OIDC authorization) server, which can't be had here. It listens on
 * 127.0.0.1 and answers what the app's sign-in calls:
 *   HEAD/GET /status           the connect check (OidcManager.isNetworkConnect);
 *   GET  /oidc/authorize?...   the authorization page, as the browser opens it: the browser's user
 *                              (signInAs) is taken as signed in and consents, so it answers 302 to
 *                              redirect_uri with code and state (PKCE S256 required);
 *   POST /oidc/token           grant_type=authorization_code (code, client_id, redirect_uri,
 *                              code_verifier checked against the code) or refresh_token; answers
 *                              JSON with access_token, id_token, refresh_token, expires_in and
 *                              auone_token, the token the cloud service takes, registered with the
 *                              CloudServer for the user's account. A refresh token expired here
 *                              (expireRefreshTokens) is refused: 400 with error invalid_grant and
 *                              error_description HNY41003, the code the app takes as "sign in again".
 * Plain JDK only (com.sun.net.httpserver).
 */
package stub.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SignInServer {

    private static final class Grant {
        final String clientId;
        final String redirectUri;
        final String codeChallenge;
        final String account;

        Grant(String clientId, String redirectUri, String codeChallenge, String account) {
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.codeChallenge = codeChallenge;
            this.account = account;
        }
    }

    private final CloudServer cloud;
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, String[]> refreshTokens = new HashMap<>();
    private final Set<String> expiredRefreshTokens = new HashSet<>();
    private String account = "user-1";
    private int next = 1;
    private HttpServer server;

    public SignInServer(CloudServer cloud) {
        this.cloud = cloud;
    }

    public SignInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** "http://127.0.0.1:<port>/oidc/authorize?ui=app": the value for LOLA_AUTHZ_URL. */
    public String authorizeUrl() {
        return baseUrl() + "oidc/authorize?ui=app";
    }

    /** The value for LOLA_CONNECT_CHECK_URL. */
    public String connectCheckUrl() {
        return baseUrl() + "status";
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The user signed in at the authorization page from now on. */
    public synchronized void signInAs(String account) {
        this.account = account;
    }

    /** The refresh tokens issued so far expire: a refresh with one of them is refused. */
    public synchronized void expireRefreshTokens() {
        expiredRefreshTokens.addAll(refreshTokens.keySet());
        refreshTokens.clear();
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        String body = "";
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new LinkedHashMap<>();
        Wire.parseForm(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            if (ex.getRequestMethod().equals("POST")) Wire.parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        synchronized (this) {
            if (path.equals("/status")) {
                status = 200;
            } else if (path.equals("/oidc/authorize") && ex.getRequestMethod().equals("GET")) {
                String redirect = p.get("redirect_uri");
                if (!"code".equals(p.get("response_type")) || isEmpty(p.get("client_id")) || isEmpty(redirect)
                        || isEmpty(p.get("state")) || isEmpty(p.get("code_challenge")) || !"S256".equals(p.get("code_challenge_method"))) {
                    status = 400;
                    body = "invalid_request";
                } else {
                    String code = "code-" + next++;
                    codes.put(code, new Grant(p.get("client_id"), redirect, p.get("code_challenge"), account));
                    ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?")
                            + "code=" + enc(code) + "&state=" + enc(p.get("state")));
                    status = 302;
                }
            } else if (path.equals("/oidc/token") && ex.getRequestMethod().equals("POST")) {
                String account = null;
                String description = null;
                if ("authorization_code".equals(p.get("grant_type"))) {
                    Grant grant = codes.remove(String.valueOf(p.get("code")));
                    if (grant != null && grant.clientId.equals(p.get("client_id")) && grant.redirectUri.equals(p.get("redirect_uri"))
                            && grant.codeChallenge.equals(s256(String.valueOf(p.get("code_verifier"))))) {
                        account = grant.account;
                    }
                } else if ("refresh_token".equals(p.get("grant_type"))) {
                    String[] held = refreshTokens.remove(String.valueOf(p.get("refresh_token")));
                    if (held != null && held[0].equals(p.get("client_id"))) account = held[1];
                    else if (expiredRefreshTokens.contains(String.valueOf(p.get("refresh_token")))) description = "HNY41003";
                }
                if (account == null) {
                    status = 400;
                    body = Wire.json(description == null ? Wire.obj("error", "invalid_grant")
                            : Wire.obj("error", "invalid_grant", "error_description", description));
                } else {
                    int n = next++;
                    String auoneToken = "auone-" + account + "-" + n;
                    cloud.registerToken(auoneToken, account);
                    refreshTokens.put("refresh-" + n, new String[] {p.get("client_id"), account});
                    body = Wire.json(Wire.obj("access_token", "access-" + n, "token_type", "Bearer", "expires_in", 3600,
                            "id_token", "id-" + n, "refresh_token", "refresh-" + n, "auone_token", auoneToken));
                    status = 200;
                }
            } else {
                status = 404;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
