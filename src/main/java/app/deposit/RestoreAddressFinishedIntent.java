package app.deposit;

import android.content.Intent;

import mb.l_2;
import app.util2.p0_2;
import nb.j_2;

public final class RestoreAddressFinishedIntent extends j_2 implements l_2 {

    @Override
    public final Object y(Object arg) {
        Intent intent = (Intent) arg;
        p0_2.h(intent,
                "");
        intent.setAction("ADDRESS_FINISHED");
        return intent;
    }

    public RestoreAddressFinishedIntent() {
        super(1);
    }

    public static final RestoreAddressFinishedIntent INSTANCE = new RestoreAddressFinishedIntent();
}
