package app.di;

import android.content.Context;
import app.device.AppConfig;
import app.device.MultipartParser;
import app.transfer.ContactsRepositoryImpl;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for ContactsRepositoryImpl, built from Context, AppConfig and
 * MultipartParser.
 */
public final class TransferCoordinatorDefinition extends Lambda implements TwoArgFunction {
    public static final TransferCoordinatorDefinition INSTANCE = new TransferCoordinatorDefinition();

    public TransferCoordinatorDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // AppConfig and MultipartParser come from the parameterless definitions in this package,
        // so every consumer shares those same instances.
        return new ContactsRepositoryImpl((Context) qualifier.get(Reflection.kotlinClass(Context.class), null, null), (AppConfig) qualifier.get(Reflection.kotlinClass(AppConfig.class), null, null), (MultipartParser) qualifier.get(Reflection.kotlinClass(MultipartParser.class), null, null));
    }
}
