package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.device.ReminderScheduler;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for ReminderScheduler, built from the application Context and the shared
 * SharedPreferences.
 */
public final class LocalStoreDefinition extends Lambda implements TwoArgFunction {
    public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

    public LocalStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Both arguments are resolved by type without qualifier, so one binding of each must be
        // loaded.
        return new ReminderScheduler((Context) qualifier.get(Reflection.kotlinClass(Context.class), null, null), (SharedPreferences) qualifier.get(Reflection.kotlinClass(SharedPreferences.class), null, null));
    }
}
