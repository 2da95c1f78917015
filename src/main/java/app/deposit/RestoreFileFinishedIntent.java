package app.deposit;

import android.content.Intent;

import mb.l_2;
import kotlin.jvm.internal.Intrinsics;
import nb.j_2;

public final class RestoreFileFinishedIntent extends j_2 implements l_2 {

    @Override
    public final Object y(Object arg) {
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
