/*
 * Fills a caller-supplied Intent announcing the start of restoring the media address step. It
 * reuses action RESTORE_FILE_START, with an estimate based on the use case's deemed file size and
 * a display name taken from a string resource instead of a real file.
 */
package app.deposit;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestoreMediaAddressStartIntent extends Lambda<Intent> implements Function1<Intent, Intent> {

    @Override
    public final Intent invoke(Intent arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("RESTORE_FILE_START");
        intent.putExtra("ESTIMATED_TIME_SECONDS",
                this.restoreUseCase.estimateSeconds(this.restoreUseCase.deemedFileSize) + 2);
        // The group position is fixed at zero for this step.
        intent.putExtra("RESTORE_GROUP_POSITION", 0);
        intent.putExtra("FILE_NAME",
                this.restoreUseCase.context.getString(com.lanretix.android.datatransfer.R.string.media_address));
        return intent;
    }

    public RestoreMediaAddressStartIntent(RestoreUseCase restoreUseCase) {
        super(1);
        this.restoreUseCase = restoreUseCase;
    }

    public final RestoreUseCase restoreUseCase;
}
