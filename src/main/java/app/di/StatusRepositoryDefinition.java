/*
 * Creates a StatusInfoRepositoryImpl from the scope's StatusApi and ApiClient bindings, resolved
 * in that order with no qualifier.
 */
package app.di;

import com.lanretix.android.datatransfer.model.api.StatusApi;

import app.transfer.ApiClient;
import app.transfer.StatusInfoRepositoryImpl;

public final class StatusRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final StatusRepositoryDefinition INSTANCE = new StatusRepositoryDefinition();

    public StatusRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (StatusApi) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatusApi.class), null, null);
        Object z = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        // StatusApi comes first and ApiClient second, matching StatusInfoRepositoryImpl's
        // constructor; a missing binding for either throws from scope.get before this line.
        return new StatusInfoRepositoryImpl((StatusApi) obj, (ApiClient) z);
    }
}
