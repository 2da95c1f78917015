package app.di;

import android.content.Context;
import app.device.PermissionHelper;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for PermissionHelper, built from the application Context alone.
 */
public final class AppInfoProviderDefinition extends Lambda implements TwoArgFunction {
    public static final AppInfoProviderDefinition INSTANCE = new AppInfoProviderDefinition();

    public AppInfoProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Context is resolved by type, so exactly one unqualified Context binding must be loaded.
        return new PermissionHelper((Context) qualifier.get(Reflection.kotlinClass(Context.class), null, null));
    }
}
