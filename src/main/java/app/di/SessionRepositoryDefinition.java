package app.di;

import android.content.SharedPreferences;
import app.transfer.ApiClient;
import app.transfer.SessionRepositoryImpl;
import kotlin.jvm.internal.Intrinsics;
import com.lanretix.android.datatransfer.model.api.SessionApi;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for SessionRepositoryImpl, built from SessionApi, SharedPreferences and an
 * ApiClient.
 */
public final class SessionRepositoryDefinition extends Lambda implements TwoArgFunction {
    public static final SessionRepositoryDefinition INSTANCE = new SessionRepositoryDefinition();

    public SessionRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // The ApiClient here is created by the factory binding once, when this singleton is first
        // resolved.
        return new SessionRepositoryImpl((SessionApi) qualifier.get(Reflection.kotlinClass(SessionApi.class), null, null), (SharedPreferences) qualifier.get(Reflection.kotlinClass(SharedPreferences.class), null, null), (ApiClient) qualifier.get(Reflection.kotlinClass(ApiClient.class), null, null));
    }
}
