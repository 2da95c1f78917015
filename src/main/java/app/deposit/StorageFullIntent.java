package app.deposit;

import android.content.Intent;

import mb.l_2;
import kotlin.jvm.internal.Intrinsics;
import nb.j_2;

public final class StorageFullIntent extends j_2 implements l_2 {

    @Override
    public final Object y(Object arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("STORAGE_FULL");
        return intent;
    }

    public StorageFullIntent() {
        super(1);
    }

    public static final StorageFullIntent INSTANCE = new StorageFullIntent();
}
