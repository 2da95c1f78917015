package app.di;

import app.device.MultipartParser;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for MultipartParser; it needs no dependencies, and several use cases share
 * this one instance.
 */
public final class TimeProviderDefinition extends Lambda implements TwoArgFunction {
    public static final TimeProviderDefinition INSTANCE = new TimeProviderDefinition();

    public TimeProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // The constructor takes no arguments, so nothing from the container is resolved.
        return new MultipartParser();
    }
}
