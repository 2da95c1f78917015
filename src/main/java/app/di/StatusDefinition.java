package app.di;

import android.content.Context;

import app.device.StatusChecker;
import functions.TwoArgFunction;
import runtime.Lambda;
import runtime.Reflection;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Provides StatusChecker from the scope's Context. It resolves only after Context is registered.
 */
public final class StatusDefinition extends Lambda implements TwoArgFunction<Scope, ParametersHolder, StatusChecker> {
    public static final StatusDefinition INSTANCE = new StatusDefinition();

    public StatusDefinition() {
        super(2);
    }

    @Override
    public StatusChecker invoke(Scope receiver, ParametersHolder it) {
        return new StatusChecker(
                (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }
}
