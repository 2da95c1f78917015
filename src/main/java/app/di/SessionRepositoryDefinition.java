/*
 * Builds SessionRepositoryImpl for the Koin container from three scope lookups, passed in
 * constructor order: SessionApi, SharedPreferences and ApiClient.
 */
package app.di;

import android.content.SharedPreferences;
import app.transfer.ApiClient;
import app.transfer.SessionRepositoryImpl;
import kotlin.jvm.internal.Intrinsics;
import com.lanretix.android.datatransfer.model.api.SessionApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SessionRepositoryDefinition extends Lambda implements Function2 {
    public static final SessionRepositoryDefinition INSTANCE = new SessionRepositoryDefinition();

    public SessionRepositoryDefinition() {
        super(2);
    }

    /**
     * Koin supplies the scope and the call parameters, and after the null checks only the scope is
     * used. SessionApi resolves through ApiModule's SessionApi singleton, so every repository
     * built here receives that same proxy.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new SessionRepositoryImpl((SessionApi) qualifier.get(Reflection.getOrCreateKotlinClass(SessionApi.class), null, null), (SharedPreferences) qualifier.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (ApiClient) qualifier.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null));
    }
}
