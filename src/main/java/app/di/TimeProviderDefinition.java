/*
 * Koin creator that returns a new MultipartParser with no constructor arguments, so nothing is
 * read from the scope.
 */
package app.di;

import app.device.MultipartParser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TimeProviderDefinition extends Lambda implements Function2 {
    public static final TimeProviderDefinition INSTANCE = new TimeProviderDefinition();

    public TimeProviderDefinition() {
        super(2);
    }

    /**
     * MultipartParser is resolved by class in the creators for ExtractRestoreUseCase,
     * ExtractDepositUseCase, ContactsRepositoryImpl and RestoreUseCase.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new MultipartParser();
    }
}
