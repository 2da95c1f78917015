package app.deposit;

import android.content.Intent;

import mb.l_2;
import kotlin.jvm.internal.Intrinsics;
import nb.j_2;

public final class RestoreMediaAddressStartIntent extends j_2 implements l_2 {

    @Override
    public final Object y(Object arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("RESTORE_FILE_START");
        intent.putExtra("ESTIMATED_TIME_SECONDS",
                this.restoreUseCase.estimateSeconds(this.restoreUseCase.deemedFileSize) + 2);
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
