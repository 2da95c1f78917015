/*
 * Singleton Function1 that sets a caller-supplied Intent's action to ADDRESS_FINISHED and returns
 * it, marking the end of the address step during a restore.
 */
package app.deposit;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestoreAddressFinishedIntent extends Lambda<Intent> implements Function1<Intent, Intent> {

    @Override
    public final Intent invoke(Intent arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("ADDRESS_FINISHED");
        return intent;
    }

    public RestoreAddressFinishedIntent() {
        super(1);
    }

    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final RestoreAddressFinishedIntent INSTANCE = new RestoreAddressFinishedIntent();
}
