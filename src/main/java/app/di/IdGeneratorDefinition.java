/*
 * Koin creator that returns a new AppConfig with no constructor arguments, so it needs nothing
 * from the scope.
 */
package app.di;

import app.device.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class IdGeneratorDefinition extends Lambda implements Function2 {
    public static final IdGeneratorDefinition INSTANCE = new IdGeneratorDefinition();

    public IdGeneratorDefinition() {
        super(2);
    }

    /**
     * Both arguments are null-checked even though neither is used. The RestoreUseCase and
     * ContactsRepositoryImpl creators resolve AppConfig by class.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new AppConfig();
    }
}
