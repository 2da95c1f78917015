/*
 * Koin creator that asks the scope for Retrofit and returns its ServerStatusApi implementation;
 * ApiModule registers it as a ServerStatusApi singleton.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import com.lanretix.android.datatransfer.model.api.ServerStatusApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServerStatusApiDefinition extends Lambda implements Function2 {
    public static final ServerStatusApiDefinition INSTANCE = new ServerStatusApiDefinition();

    public ServerStatusApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope receiver = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Retrofit is looked up each time this runs, which with the singleton registration means
        // once per container. create returns a proxy, which is cast back to the interface.
        Object objCreate = ((Retrofit) receiver.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(ServerStatusApi.class);
        return (ServerStatusApi) objCreate;
    }
}
