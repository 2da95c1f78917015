/*
 * Creates a FileRepositoryImpl from two scope lookups, a FileApi and an ApiClient, fetched in that
 * order before the constructor runs. The parameters holder is only null-checked, so callers cannot
 * pass values through it.
 */
package app.di;

import com.lanretix.android.datatransfer.model.api.FileApi;

import app.transfer.ApiClient;
import app.transfer.FileRepositoryImpl;

public final class FileRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final FileRepositoryDefinition INSTANCE = new FileRepositoryDefinition();

    public FileRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (FileApi) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileApi.class), null, null);
        Object z = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        // Argument order must match FileRepositoryImpl's constructor: the FileApi first, then the
        // ApiClient.
        return new FileRepositoryImpl((FileApi) obj, (ApiClient) z);
    }
}
