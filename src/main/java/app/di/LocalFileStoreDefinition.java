/*
 * Creates a StorageProvider from the scope's Context and DateUtils bindings; the parameters holder
 * is only null-checked and never read.
 */
package app.di;

import android.content.Context;

import app.device.DateUtils;
import app.device.StorageProvider;

public final class LocalFileStoreDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final LocalFileStoreDefinition INSTANCE = new LocalFileStoreDefinition();

    public LocalFileStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (Context) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // DateUtils is resolved inline as the second argument; Java evaluates arguments left to
        // right, so the scope is queried for Context first and then DateUtils.
        return new StorageProvider((Context) obj, (DateUtils) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DateUtils.class), null, null));
    }
}
