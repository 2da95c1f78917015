/*
 * Koin creator that returns a new MailAppChecker built from the Context in the calling scope;
 * DataLayerModule registers it as the MailAppChecker singleton.
 */
package app.di;

import android.content.Context;
import app.deposit.MailAppChecker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FileStoreDefinition extends Lambda implements Function2 {
    public static final FileStoreDefinition INSTANCE = new FileStoreDefinition();

    public FileStoreDefinition() {
        super(2);
    }

    /**
     * Only the scope is used. The parameters holder is null-checked and then ignored, so values
     * passed as Koin parameters never reach MailAppChecker.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new MailAppChecker((Context) qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
