/*
 * Wraps the shared LOLaCore so a caller can turn an environment name into a configured LOLaApi and
 * later clear that API's cached MDN. initialize must succeed before clearMdnCache does anything,
 * because initialize stores the api that clearMdnCache reads. Both methods catch LOLaException
 * instead of letting it escape. The nested SubscriberInfo, Failure and Outcome classes only hold
 * data: subscriber fields, an error result with an optional server error code, and a result paired
 * with a message.
 */
package lola.client;

import android.content.Context;

import app.auth.ErrorResults;

import app.auth.StorageErrorResult;

import app.auth.ErrorResult;

import com.lanretix.android.lola.secure.LOLaApi;
import com.lanretix.android.lola.secure.LOLaCore;
import com.lanretix.android.lola.secure.exception.LOLaException;
import com.lanretix.android.lola.secure.exception.ServerException;

import java.util.HashMap;

import util.StringUtils;

public final class LolaTokenStore {

    /**
     * The single shared store, created in the static initializer below.
     */
    public static final LolaTokenStore INSTANCE;
    /**
     * Maps the names "release", "test_k1" and "test_k3" to their LOLaCore.Env values and is filled
     * once in the static initializer.
     */
    public static final HashMap<String, LOLaCore.Env> ENVIRONMENTS;
    /**
     * Null until initialize succeeds, then replaced by each later successful call.
     */
    public LOLaApi api;
    public final LOLaCore core;

    public LolaTokenStore() {
        this.core = LOLaCore.getInstance();
    }

    /**
     * Does nothing before a successful initialize. An LOLaException from the API is caught and not
     * passed on, so callers get no sign of failure.
     */
    public final void clearMdnCache() {
        try {
            LOLaApi api = this.api;
            if (api == null) {
                return;
            }

            api.clearCachedMdn();
        } catch (LOLaException e) {
            e.getMessage();
        }
    }

    /**
     * Returns ErrorResults.NONE once the API is built, or a result made from the LOLaException. On
     * failure any earlier api stays in place, because it is assigned only after buildApi returns.
     */
    public final StorageErrorResult initialize(Context context, String clientId, String environment) {
        try {
            LOLaCore core = this.core;
            Object found = StringUtils.getValue(ENVIRONMENTS, environment);
            LOLaCore.Env env = (LOLaCore.Env) found;
            // Unknown environment names fall back to the release environment.
            if (found == null) {
                env = LOLaCore.Env.Release;
            }

            core.initialize(context, env);
            this.core.getVersion();
            this.core.getVersion();
            // The API is built last, so the core is already set to the chosen environment when the
            // API is made.
            this.api = this.core.buildApi(clientId, "YOUR_LOLA_APP_ID");
            return ErrorResults.NONE;
        } catch (LOLaException e) {
            e.getMessage();
            return StorageErrorResult.fromException(e);
        }
    }

    public static final class SubscriberInfo {
        public String mdn;
        public long validUntil;
        public String token;
        public String signature;
        public String nonce;

        public SubscriberInfo(String mdn, long validUntil, String token, String signature, String nonce) {
            // Every string field goes through sanitize, so any value that StringUtils.hasText
            // rejects is stored as "".
            this.mdn = sanitize(mdn);
            this.validUntil = validUntil;
            this.token = sanitize(token);
            this.signature = sanitize(signature);
            this.nonce = sanitize(nonce);
        }

        public final String sanitize(String value) {
            return !StringUtils.hasText(value)?"":value;
        }
    }

    public static final class Failure {
        public LolaTokenStore.SubscriberInfo info;
        public ErrorResult error;
        public String errorCode;

        public Failure(LOLaException e, String message) {
            this(null, ErrorResult.fromException(e, message), e);
        }

        public Failure(LolaTokenStore.SubscriberInfo info, ErrorResult error, LOLaException e) {
            this.info = info;
            this.error = error;
            // Only a ServerException carries an error code; for any other exception errorCode
            // stays null.
            if (e instanceof ServerException) {
                String code = ((ServerException)e).getErrorCode();
                this.errorCode = code;
            }

        }
    }

    public static final class Outcome {
        public ErrorResult result;
        public String message;


        public Outcome(ErrorResult result, String message) {
            this.result = result;
            this.message = message;
        }
    }

    static {
        // The singleton is built before the map is filled. Its constructor only fetches LOLaCore,
        // so it needs no environments yet.
        LolaTokenStore instance = new LolaTokenStore();
        INSTANCE = instance;
        HashMap map = new HashMap();
        ENVIRONMENTS = map;
        map = (HashMap)ENVIRONMENTS;
        map.put("release",LOLaCore.Env.Release);
        ((HashMap<String, LOLaCore.Env>)ENVIRONMENTS).put("test_k1", LOLaCore.Env.K1);
        ((HashMap<String, LOLaCore.Env>)ENVIRONMENTS).put("test_k3", LOLaCore.Env.K3);
    }
}
