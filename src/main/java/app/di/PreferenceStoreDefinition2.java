package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.deposit.UserSessionStatus;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for UserSessionStatus, which needs only the application Context and the
 * shared SharedPreferences.
 */
public final class PreferenceStoreDefinition2 extends Lambda implements TwoArgFunction {
    public static final PreferenceStoreDefinition2 INSTANCE = new PreferenceStoreDefinition2();

    public PreferenceStoreDefinition2() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Both dependencies are looked up by type, so they must be bound without a qualifier
        // elsewhere.
        return new UserSessionStatus((Context) qualifier.get(Reflection.kotlinClass(Context.class), null, null), (SharedPreferences) qualifier.get(Reflection.kotlinClass(SharedPreferences.class), null, null));
    }
}
