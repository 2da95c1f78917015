/*
 * Koin creator that returns a new ContactsRepositoryImpl from the scope's Context, AppConfig and
 * MultipartParser, passed in that constructor order.
 */
package app.di;

import android.content.Context;
import app.device.AppConfig;
import app.device.MultipartParser;
import app.transfer.ContactsRepositoryImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransferCoordinatorDefinition extends Lambda implements Function2 {
    public static final TransferCoordinatorDefinition INSTANCE = new TransferCoordinatorDefinition();

    public TransferCoordinatorDefinition() {
        super(2);
    }

    /**
     * After null-checking the scope and the parameters, resolves each dependency by class with no
     * qualifier. If any of the three has no definition, Koin throws before the repository is
     * constructed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new ContactsRepositoryImpl((Context) qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AppConfig) qualifier.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (MultipartParser) qualifier.get(Reflection.getOrCreateKotlinClass(MultipartParser.class), null, null));
    }
}
