/*
 * Creates a ServerStatusRepositoryImpl from the scope's ServerStatusApi and ApiClient. It has the
 * same shape as FileRepositoryDefinition and StatusRepositoryDefinition: an API binding first,
 * then the ApiClient binding that those also request.
 */
package app.di;

import com.lanretix.android.datatransfer.model.api.ServerStatusApi;

import app.transfer.ApiClient;
import app.transfer.ServerStatusRepositoryImpl;

public final class ServerStatusRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ServerStatusRepositoryDefinition INSTANCE = new ServerStatusRepositoryDefinition();

    public ServerStatusRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        // The parameters holder must be non-null but is never read after this check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (ServerStatusApi) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ServerStatusApi.class), null, null);
        Object z = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        return new ServerStatusRepositoryImpl((ServerStatusApi) obj, (ApiClient) z);
    }
}
