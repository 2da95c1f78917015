package app.di;

import android.content.Context;
import app.device.TelephonyInfo;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for TelephonyInfo, built from the application Context alone.
 */
public final class ContextProviderDefinition extends Lambda implements TwoArgFunction {
    public static final ContextProviderDefinition INSTANCE = new ContextProviderDefinition();

    public ContextProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Context is resolved by type; resolution fails if no Context binding is loaded.
        return new TelephonyInfo((Context) qualifier.get(Reflection.kotlinClass(Context.class), null, null));
    }
}
