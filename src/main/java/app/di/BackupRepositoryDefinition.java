package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.device.AuthTokenStore;
import app.device.DateUtils;
import app.transfer.LolaRepository;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for LolaRepository, built from Context, SharedPreferences, AuthTokenStore
 * and DateUtils.
 */
public final class BackupRepositoryDefinition extends Lambda implements TwoArgFunction {
    public static final BackupRepositoryDefinition INSTANCE = new BackupRepositoryDefinition();

    public BackupRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier receiver = (Qualifier) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Argument order must match the LolaRepository constructor; DateUtils resolves to the
        // singleton built from Context in DeviceInfoProviderDefinition.
        return new LolaRepository((Context) receiver.get(Reflection.kotlinClass(Context.class), null, null), (SharedPreferences) receiver.get(Reflection.kotlinClass(SharedPreferences.class), null, null), (AuthTokenStore) receiver.get(Reflection.kotlinClass(AuthTokenStore.class), null, null), (DateUtils) receiver.get(Reflection.kotlinClass(DateUtils.class), null, null));
    }
}
