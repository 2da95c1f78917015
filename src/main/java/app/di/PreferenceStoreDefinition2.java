/*
 * Koin creator that returns a new UserSessionStatus built from the scope's Context and
 * SharedPreferences; DataLayerModule registers it as the UserSessionStatus singleton.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.deposit.UserSessionStatus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PreferenceStoreDefinition2 extends Lambda implements Function2 {
    public static final PreferenceStoreDefinition2 INSTANCE = new PreferenceStoreDefinition2();

    public PreferenceStoreDefinition2() {
        super(2);
    }

    /**
     * Both lookups use no qualifier and no parameters. The ParametersHolder Koin passes in is
     * null-checked and otherwise ignored, so per-call parameters cannot change the instance.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new UserSessionStatus((Context) qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) qualifier.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
