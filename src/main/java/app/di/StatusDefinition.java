/*
 * Koin definition function that builds a StatusChecker from the scope's registered Context.
 */
package app.di;

import android.content.Context;

import app.device.StatusChecker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StatusDefinition extends Lambda<StatusChecker> implements Function2<Scope, ParametersHolder, StatusChecker> {
    public static final StatusDefinition INSTANCE = new StatusDefinition();

    public StatusDefinition() {
        super(2);
    }

    @Override
    public StatusChecker invoke(Scope receiver, ParametersHolder it) {
        // The unnamed Context lookup throws if the scope has no Context; StorageModule registers
        // the result as a singleton.
        return new StatusChecker(
                (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }
}
