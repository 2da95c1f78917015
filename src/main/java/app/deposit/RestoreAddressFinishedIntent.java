package app.deposit;

import android.content.Intent;

import mb.l_2;
import kotlin.jvm.internal.Intrinsics;
import nb.j_2;

public final class RestoreAddressFinishedIntent extends j_2 implements l_2 {

    @Override
    public final Object y(Object arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("ADDRESS_FINISHED");
        return intent;
    }

    public RestoreAddressFinishedIntent() {
        super(1);
    }

    public static final RestoreAddressFinishedIntent INSTANCE = new RestoreAddressFinishedIntent();
}
