package app.di;

import android.content.Context;
import app.deposit.AuMailAppChecker;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for AuMailAppChecker, built from the application Context alone.
 */
public final class FileStoreDefinition extends Lambda implements TwoArgFunction {
    public static final FileStoreDefinition INSTANCE = new FileStoreDefinition();

    public FileStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Context is resolved by type, so a single unqualified Context binding must exist.
        return new AuMailAppChecker((Context) qualifier.get(Reflection.kotlinClass(Context.class), null, null));
    }
}
