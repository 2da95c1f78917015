/*
 * Koin creator that returns a new ReminderScheduler built from the scope's Context and
 * SharedPreferences, passed in that constructor order.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.device.ReminderScheduler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class LocalStoreDefinition extends Lambda implements Function2 {
    public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

    public LocalStoreDefinition() {
        super(2);
    }

    /**
     * Koin passes the resolving scope and the call parameters; the parameters are only
     * null-checked. SharedPreferences is resolved by class with no qualifier, so this creator gets
     * the same definition that every other creator here asking for SharedPreferences gets.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new ReminderScheduler((Context) qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) qualifier.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
