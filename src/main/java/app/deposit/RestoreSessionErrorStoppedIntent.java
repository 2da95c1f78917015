package app.deposit;

import android.content.Intent;

import mb.l_2;
import kotlin.jvm.internal.Intrinsics;
import nb.j_2;

public final class RestoreSessionErrorStoppedIntent extends j_2 implements l_2 {

    @Override
    public final Object y(Object arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("SESSION_ERROR_STOPPED");
        return intent;
    }

    public RestoreSessionErrorStoppedIntent() {
        super(1);
    }

    public static final RestoreSessionErrorStoppedIntent INSTANCE = new RestoreSessionErrorStoppedIntent();
}
