/*
 * Creates an AuthTokenStore from the scope's CertCryptUtils, AppConfig and SharedPreferences
 * bindings. CertCryptUtils is the type LocalStorageDefinition builds from a Context and an
 * AppConfig, so both stores depend on the same AppConfig binding.
 */
package app.di;

import android.content.SharedPreferences;

import app.device.AppConfig;
import app.device.AuthTokenStore;
import app.device.CertCryptUtils;

public final class PreferenceStoreDefinition3 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PreferenceStoreDefinition3 INSTANCE = new PreferenceStoreDefinition3();

    public PreferenceStoreDefinition3() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        // All three dependencies are fetched into locals before construction, in the order the
        // AuthTokenStore constructor takes them.
        Object obj = (CertCryptUtils) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CertCryptUtils.class), null, null);
        Object obj2 = (AppConfig) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppConfig.class), null, null);
        Object obj3 = (SharedPreferences) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        return new AuthTokenStore((CertCryptUtils) obj, (AppConfig) obj2, (SharedPreferences) obj3);
    }
}
