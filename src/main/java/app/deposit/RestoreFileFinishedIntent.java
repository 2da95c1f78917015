/*
 * Fills a caller-supplied Intent announcing that a restore file finished. It sets action
 * RESTORE_FILE_FINISHED, group position zero, and a remaining address count drawn from the
 * captured RestoreUseCase.
 */
package app.deposit;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestoreFileFinishedIntent extends Lambda<Intent> implements Function1<Intent, Intent> {

    @Override
    public final Intent invoke(Intent arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("RESTORE_FILE_FINISHED");
        intent.putExtra("RESTORE_GROUP_POSITION", 0);
        intent.putExtra("REMAINING_ADDRESS_COUNT",
                !this.restoreUseCase.hasPendingRestore ? this.restoreUseCase.restoreGroupId : 0);
        return intent;
    }

    public RestoreFileFinishedIntent(RestoreUseCase restoreUseCase) {
        super(1);
        this.restoreUseCase = restoreUseCase;
    }

    public final RestoreUseCase restoreUseCase;
}
