/*
 * Koin creator that returns a new TelephonyInfo built from the Context resolved in the calling
 * scope. The call parameters are ignored after their null check.
 */
package app.di;

import android.content.Context;
import app.device.TelephonyInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContextProviderDefinition extends Lambda implements Function2 {
    public static final ContextProviderDefinition INSTANCE = new ContextProviderDefinition();

    public ContextProviderDefinition() {
        // Arity 2 matches the two arguments of Function2: the scope and the parameters holder.
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new TelephonyInfo((Context) qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
