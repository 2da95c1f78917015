package app.di;

import android.content.SharedPreferences;

import app.device.AppConfig;
import app.device.AuthTokenStore;
import app.device.CertCryptUtils;

/**
 * Despite the name, this builds an AuthTokenStore from CertCryptUtils, AppConfig and
 * SharedPreferences looked up in the receiver scope.
 */
public final class PreferenceStoreDefinition3 extends nb.j_2 implements mb.p_2 {
    public static final PreferenceStoreDefinition3 INSTANCE = new PreferenceStoreDefinition3();

    public PreferenceStoreDefinition3() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (CertCryptUtils) scope.a(nb.x_2.a(CertCryptUtils.class), null, null);
        Object obj2 = (AppConfig) scope.a(nb.x_2.a(AppConfig.class), null, null);
        Object obj3 = (SharedPreferences) scope.a(nb.x_2.a(SharedPreferences.class), null, null);
        // The constructor order is crypto utils, then config, then preferences.
        return new AuthTokenStore((CertCryptUtils) obj, (AppConfig) obj2, (SharedPreferences) obj3);
    }
}
