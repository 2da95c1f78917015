/*
 * Koin creator that returns a new ApiClient from five scope lookups, passed in constructor order:
 * Context, NetworkStatus, SharedPreferences, AuthTokenStore and MediaPathResolver. Its null-check
 * label reads $this$factory rather than $this$single as in the other creators here. The label only
 * affects the exception message.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.device.AuthTokenStore;
import app.device.MediaPathResolver;
import app.device.NetworkStatus;
import app.transfer.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SyncControllerFactory extends Lambda implements Function2 {
    public static final SyncControllerFactory INSTANCE = new SyncControllerFactory();

    public SyncControllerFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$factory");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // A new ApiClient is constructed on every call; no instance is kept in this object.
        return new ApiClient((Context) qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (NetworkStatus) qualifier.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null), (SharedPreferences) qualifier.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (AuthTokenStore) qualifier.get(Reflection.getOrCreateKotlinClass(AuthTokenStore.class), null, null), (MediaPathResolver) qualifier.get(Reflection.getOrCreateKotlinClass(MediaPathResolver.class), null, null));
    }
}
