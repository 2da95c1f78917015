package app.di;

import android.content.Context;

import app.device.AppConfig;
import app.device.CertCryptUtils;

/**
 * Despite the name, this builds CertCryptUtils from Context and AppConfig.
 * PreferenceStoreDefinition3 passes a CertCryptUtils into AuthTokenStore.
 */
public final class LocalStorageDefinition extends nb.j_2 implements mb.p_2 {
    public static final LocalStorageDefinition INSTANCE = new LocalStorageDefinition();

    public LocalStorageDefinition() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (Context) scope.a(nb.x_2.a(Context.class), null, null);
        return new CertCryptUtils((Context) obj, (AppConfig) scope.a(nb.x_2.a(AppConfig.class), null, null));
    }
}
