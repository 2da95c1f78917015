/*
 * Fills a caller-supplied Intent announcing the start of one restore file. It sets action
 * RESTORE_FILE_START, a time estimate from the file's size, the position of the group it belongs
 * to, and its file name.
 */
package app.deposit;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.transfer.RestoreFile;
import app.backup.RestoreGroup;

public final class RestoreFileStartIntent extends Lambda<Intent> implements Function1<Intent, Intent> {

    @Override
    public final Intent invoke(Intent arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("RESTORE_FILE_START");
        intent.putExtra("ESTIMATED_TIME_SECONDS",
                this.restoreUseCase.estimateSeconds(this.file.size) + 2);
        intent.putExtra("RESTORE_GROUP_POSITION",
                this.group.position);
        intent.putExtra("FILE_NAME", this.file.fileName);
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
