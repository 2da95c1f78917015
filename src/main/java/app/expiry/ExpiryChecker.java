/*
 * Decides whether a persisted installation auth token should be treated as expired, comparing its
 * creation time plus lifetime with the current time in seconds plus one hour. getInstance lazily
 * creates a shared ExpiryChecker around the SystemClock singleton. nowMillis and nowSeconds supply
 * the time that isExpired checks against. TOKEN_PATTERN is a compiled regex kept with these
 * members.
 */
package app.expiry;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.time.SystemClock;

public final class ExpiryChecker {

    /**
     * 3600 seconds; isExpired adds this margin to the current time.
     */
    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1L);


    public final SystemClock store;

    public static ExpiryChecker getInstance() {
        // The first call stores a new checker in the static instance field; later calls return
        // that same object.
        SystemClock cacheStore = SystemClock.getInstance();
        if (ExpiryChecker.instance == null)
            ExpiryChecker.instance = new app.expiry.ExpiryChecker(cacheStore);

        return ExpiryChecker.instance;
    }

    public ExpiryChecker(SystemClock store) {
        this.store = store;
    }

    public final long nowMillis() {
        // The store is only checked for null; the time itself comes from
        // System.currentTimeMillis().
        Objects.requireNonNull(this.store);
        return System.currentTimeMillis();
    }

    public final long nowSeconds() {
        // TimeUnit truncates rather than rounds, so 5,999 ms gives 5 s.
        return TimeUnit.MILLISECONDS.toSeconds(this.nowMillis());
    }

    // A token counts as expired when it is missing or runs out within the next hour.
    public final boolean isExpired(PersistedInstallationEntry token) {
        // TextUtils.isEmpty is true for both null and an empty string, so either counts as expired
        // before any time is read.
        if (TextUtils.isEmpty(token.getAuthToken())) {
            return true;
        }
        long lifetime = token.getExpiresInSecs();
        // Example: created at 1,000 s with lifetime 3,600 gives 4,600. With now at 1,000, the test
        // is 4,600 < 4,600, which is false, so exactly one hour left is still valid. With now at
        // 1,001, the test is 4,600 < 4,601, which is true.
        return token.getTokenCreationEpochInSecs() + lifetime < nowSeconds() + ONE_HOUR_SECONDS;
    }

    public static ExpiryChecker instance;
    /**
     * Matches only a whole string that is the letter A followed by exactly 38 word characters or
     * hyphens, 39 characters in all; \A and \z anchor both ends.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
}
