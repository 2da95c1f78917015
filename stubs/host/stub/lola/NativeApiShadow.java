/*
 * Stand-in for the native half of the LOLa library: the `native` methods of
 * com.lanretix.android.lola.secure.NativeApi under Robolectric. The token calls talk to the
 * sign-in server the app's settings name: its token endpoint is "token" beside the authorization
 * endpoint in config.AppConfig.AUTHZ_URL (e.g. stub.cloud.SignInServer's /oidc/token). The
 * authorization code exchange sends the code, the PKCE verifier, the redirect URI and the client
 * ID (TokenRequestParam carries code, redirect URI (URL-encoded) and verifier as code, nonce and
 * state); the refresh token is kept in a file in the store folder of LOLaCoreShadow. Server
 * refusals become ServerException (its code the answer's error_description, the server's code such as
 * HNY41003, else its error), unreachable servers RequestException, a missing refresh token
 * NoTokenException. Registered by the phone host (PhoneHost's @Config) and for the tests with "shadows=" in
 * src/test/resources/robolectric.properties.
 */
package stub.lola;

import com.lanretix.android.lola.secure.RequestObjectParam;
import com.lanretix.android.lola.secure.TokenRequestParam;
import com.lanretix.android.lola.secure.TokenResponse;
import com.lanretix.android.lola.secure.exception.NoTokenException;
import com.lanretix.android.lola.secure.exception.RequestException;
import com.lanretix.android.lola.secure.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

@Implements(className = "com.lanretix.android.lola.secure.NativeApi")
public class NativeApiShadow {

    private static String secureString;

    static synchronized void forget() {
        secureString = null;
    }

    private static File file(String name) {
        File dir = LOLaCoreShadow.storeDir;
        dir.mkdirs();
        return new File(dir, name);
    }

    private static String read(String name) {
        try {
            File f = file(name);
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void write(String name, String value) {
        try {
            Files.write(file(name).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    @Implementation
    protected synchronized String getSecureStringNative() {
        return secureString != null ? secureString : read("secure");
    }

    @Implementation
    protected synchronized void storeSecureStringNative(String value) {
        secureString = value;
        write("secure", value);
    }

    @Implementation
    protected boolean verifyApplicationNative(String userAgent) {
        return true;
    }

    @Implementation
    protected void clearCachedMdnNative() {
    }

    @Implementation
    protected boolean hasRefreshTokenNative(String clientID) {
        return read("refresh_" + clientID) != null;
    }

    @Implementation
    protected void getMdnByIPNative(String clientID, String userAgent, Object authParam) {
    }

    @Implementation
    protected TokenResponse getAuthTokenNative(String clientID, String userAgent, TokenRequestParam param) {
        try {
            return tokens(clientID, "grant_type=authorization_code&code=" + enc(param.getCode())
                    + "&redirect_uri=" + enc(URLDecoder.decode(param.getNonce(), "UTF-8"))
                    + "&code_verifier=" + enc(param.getState()));
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    @Implementation
    protected TokenResponse refreshAuthTokenNative(String clientID, String userAgent) {
        String refresh = read("refresh_" + clientID);
        if (refresh == null) throw new NoTokenException("no refresh token");
        return tokens(clientID, "grant_type=refresh_token&refresh_token=" + enc(refresh));
    }

    /** An unsigned request object (alg none) carrying the request's parameters. */
    @Implementation
    protected String createRequestObjectNative(String clientID, String userAgent, RequestObjectParam param, int prompt) {
        try {
            JSONObject claims = new JSONObject().put("client_id", clientID).put("redirect_uri", param.getRedirectUri())
                    .put("state", param.getState()).put("code_challenge", param.getCodeChallenge())
                    .put("code_challenge_method", param.getCodeChallengeMethod());
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        } catch (JSONException e) {
            return "";
        }
    }

    private TokenResponse tokens(String clientID, String form) {
        try {
            String authz = config.AppConfig.AUTHZ_URL.get(LOLaCoreShadow.envName);
            HttpURLConnection c = (HttpURLConnection) new URL(new URL(authz), "token").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write((form + "&client_id=" + enc(clientID)).getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            String body;
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (status != 200) {
                JSONObject error = body.isEmpty() ? new JSONObject().put("error", String.valueOf(status)) : new JSONObject(body);
                throw new ServerException(error.optString("error_description", error.optString("error")), body);
            }
            JSONObject json = new JSONObject(body);
            write("refresh_" + clientID, json.getString("refresh_token"));
            return new TokenResponse(json.getString("access_token"), json.optString("id_token"),
                    json.getLong("expires_in"), json.optString("auone_token"), json.optString("auone_url"));
        } catch (IOException | JSONException e) {
            throw new RequestException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }
}
