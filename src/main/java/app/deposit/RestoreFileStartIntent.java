package app.deposit;

import android.content.Intent;

import mb.l_2;
import kotlin.jvm.internal.Intrinsics;
import nb.j_2;
import restorefile.RestoreFile;
import app.backup.RestoreGroup;

public final class RestoreFileStartIntent extends j_2 implements l_2 {

    @Override
    public final Object y(Object arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("RESTORE_FILE_START");
        intent.putExtra("ESTIMATED_TIME_SECONDS",
                this.restoreUseCase.estimateSeconds(this.file.size) + 2);
        intent.putExtra("RESTORE_GROUP_POSITION",
                this.group.position);
        intent.putExtra("FILE_NAME", this.file.name);
        return intent;
    }

    public RestoreFileStartIntent(RestoreUseCase restoreUseCase, RestoreFile file, RestoreGroup group) {
        super(1);
        this.restoreUseCase = restoreUseCase;
        this.file = file;
        this.group = group;
    }

    public final RestoreUseCase restoreUseCase;
    public final RestoreFile file;
    public final RestoreGroup group;
}
