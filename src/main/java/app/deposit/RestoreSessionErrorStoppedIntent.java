/*
 * Singleton Function1 that sets a caller-supplied Intent's action to SESSION_ERROR_STOPPED and
 * returns it, for a restore session that stopped on an error.
 */
package app.deposit;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestoreSessionErrorStoppedIntent extends Lambda<Intent> implements Function1<Intent, Intent> {

    @Override
    public final Intent invoke(Intent arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("SESSION_ERROR_STOPPED");
        return intent;
    }

    public RestoreSessionErrorStoppedIntent() {
        super(1);
    }

    /**
     * Stateless, so one shared instance is enough.
     */
    public static final RestoreSessionErrorStoppedIntent INSTANCE = new RestoreSessionErrorStoppedIntent();
}
