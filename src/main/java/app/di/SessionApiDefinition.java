/*
 * Koin creator that produces the SessionApi proxy from the scope's Retrofit.
 * SessionRepositoryDefinition later resolves SessionApi by class to build SessionRepositoryImpl.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import com.lanretix.android.datatransfer.model.api.SessionApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SessionApiDefinition extends Lambda implements Function2 {
    public static final SessionApiDefinition INSTANCE = new SessionApiDefinition();

    public SessionApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope receiver = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Retrofit.create validates the interface and returns a proxy. If no Retrofit definition
        // is reachable from the scope, the get throws before create runs.
        Object objCreate = ((Retrofit) receiver.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(SessionApi.class);
        return (SessionApi) objCreate;
    }
}
