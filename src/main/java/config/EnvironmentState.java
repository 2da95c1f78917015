/*
 * A single shared, mutable holder of environment settings: an enabled flag, an auth controller and
 * build information.
 */
package config;

import auth.AuthController;

public final class EnvironmentState {

    public static final EnvironmentState instance = new EnvironmentState();

    public boolean enabled = false;

    public AuthController config;

    /**
     * The final reference keeps one info object for each state, while its string fields stay
     * mutable and start null.
     */
    public final EnvironmentConfig info = new EnvironmentConfig();

    public static final class EnvironmentConfig {

        public String platform;

        public String buildId;

        public String name;

        public String version;

    }

}
