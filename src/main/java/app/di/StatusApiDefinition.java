/*
 * Koin creator that resolves Retrofit from the scope and returns its StatusApi implementation;
 * ApiModule registers it under StatusApi as a singleton.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import com.lanretix.android.datatransfer.model.api.StatusApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StatusApiDefinition extends Lambda implements Function2 {
    public static final StatusApiDefinition INSTANCE = new StatusApiDefinition();

    public StatusApiDefinition() {
        super(2);
    }

    /**
     * Both arguments are null-checked, but only the scope is used. The base URL, converters and
     * other settings for StatusApi's calls all come from the resolved Retrofit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope receiver = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        Object objCreate = ((Retrofit) receiver.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(StatusApi.class);
        return (StatusApi) objCreate;
    }
}
