/*
 * Koin creator that returns a new DateUtils built from the Context in the calling scope. The
 * LolaRepository and RestoreUseCase creators in this package in turn resolve DateUtils by class.
 */
package app.di;

import android.content.Context;
import app.device.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DeviceInfoProviderDefinition extends Lambda implements Function2 {
    public static final DeviceInfoProviderDefinition INSTANCE = new DeviceInfoProviderDefinition();

    public DeviceInfoProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // Throws, naming the receiver label in the message, if Koin passes a null scope or
        // parameters holder.
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new DateUtils((Context) qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
