/*
 * Builds a LolaRepository for the Koin container from four scope lookups, passed in this order:
 * Context, SharedPreferences, AuthTokenStore and DateUtils.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.device.AuthTokenStore;
import app.device.DateUtils;
import app.transfer.LolaRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class BackupRepositoryDefinition extends Lambda implements Function2 {
    public static final BackupRepositoryDefinition INSTANCE = new BackupRepositoryDefinition();

    public BackupRepositoryDefinition() {
        super(2);
    }

    /**
     * Koin calls this with the resolving scope and the call's parameters. Both are null-checked,
     * the parameters are then ignored, and each dependency is fetched by class with no qualifier.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope receiver = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // If any of the four types has no definition, Koin throws here and the repository is never
        // constructed.
        return new LolaRepository((Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) receiver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (AuthTokenStore) receiver.get(Reflection.getOrCreateKotlinClass(AuthTokenStore.class), null, null), (DateUtils) receiver.get(Reflection.getOrCreateKotlinClass(DateUtils.class), null, null));
    }
}
