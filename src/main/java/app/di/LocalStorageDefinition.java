/*
 * Creates a CertCryptUtils from the scope's Context and AppConfig bindings.
 * PreferenceStoreDefinition3 requests this same type from its scope to build an AuthTokenStore.
 */
package app.di;

import android.content.Context;

import app.device.AppConfig;
import app.device.CertCryptUtils;

public final class LocalStorageDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final LocalStorageDefinition INSTANCE = new LocalStorageDefinition();

    public LocalStorageDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (Context) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // AppConfig is looked up inline after the Context, each with no qualifier and no
        // parameters.
        return new CertCryptUtils((Context) obj, (AppConfig) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppConfig.class), null, null));
    }
}
