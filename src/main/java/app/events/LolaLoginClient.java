package app.events;

import android.net.Uri;

import config.EnvironmentState;

public final class LolaLoginClient {
    /**
     * アプリ内で共有する {@code EnvironmentState} のインスタンス。
     */
    public static final EnvironmentState sharedState;

    static {
        EnvironmentState instance = EnvironmentState.instance;
        EnvironmentState current;
        // Reads EnvironmentState.instance once, at class initialisation, while holding the EnvironmentState
        // class lock. A later reassignment does not update sharedState, and a null read stays
        // null.
        synchronized (EnvironmentState.class) {
            current = EnvironmentState.instance;
        }
        sharedState = current;
    }

    public static final class LoginResult {
        public final int code;
        public final String message;
        public LoginResult(int code, String message) {
            this.code = code; this.message = message;
        }
    }

    public interface Listener {
        void onUriReady(Uri uri);
        void onResult(LoginResult result);
    }

    public interface LoginCallback {
        void onFileReady(String url, long sizeBytes, String type, String thumbUrl, String expireAt);
        void onResult(LoginResult result);
    }

    public static class AuthCodeResponse {
        public String path = null;
    }
}
