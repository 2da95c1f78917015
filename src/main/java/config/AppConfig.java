package config;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in server addresses, keyed by environment name ("release", "test_k1", "test_k3"; see
 * EnvironmentScopes). Nothing is fixed here: the app puts the addresses it reads from its settings
 * before sign-in starts (app.transfer.LolaRepository).
 */
public final class AppConfig {

    /**
     * URL that OidcManager sends a HEAD request to before sign-in, to check the network.
     */
    public static final Map<String, String> CONNECT_CHECK_URL = new HashMap<>();

    /**
     * Authorization endpoint; the value must already contain a query part, because the OIDC
     * parameters are appended with "&".
     */
    public static final Map<String, String> AUTHZ_URL = new HashMap<>();
}
