package app.di;

import android.content.Context;
import app.device.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for DateUtils, built from the application Context; RestoreUseCase and
 * LolaRepository share this instance.
 */
public final class DeviceInfoProviderDefinition extends Lambda implements TwoArgFunction {
    public static final DeviceInfoProviderDefinition INSTANCE = new DeviceInfoProviderDefinition();

    public DeviceInfoProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Context is resolved by type without qualifier.
        return new DateUtils((Context) qualifier.get(Reflection.kotlinClass(Context.class), null, null));
    }
}
