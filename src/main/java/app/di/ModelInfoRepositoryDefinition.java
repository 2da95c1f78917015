/*
 * Creates a ModelInfoRepository from the scope's Context, ModelInfoApi and SharedPreferences
 * bindings. The parameters holder is checked for null and otherwise ignored, so callers cannot
 * pass values through it.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretix.android.datatransfer.model.api.ModelInfoApi;

import app.transfer.ModelInfoRepository;

public final class ModelInfoRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ModelInfoRepositoryDefinition INSTANCE = new ModelInfoRepositoryDefinition();

    public ModelInfoRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        // Resolved in the order Context, ModelInfoApi, then SharedPreferences inline in the
        // constructor call, each with the unqualified binding of its type.
        Object obj = (Context) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Object z = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ModelInfoApi.class), null, null);
        return new ModelInfoRepository((Context) obj, (ModelInfoApi) z, (SharedPreferences) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
