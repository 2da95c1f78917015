package app.di;

import android.content.Context;

import app.device.NetworkStatus;
import functions.TwoArgFunction;
import runtime.Lambda;
import runtime.Reflection;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Provides NetworkStatus from the scope's Context. A missing Context binding makes resolution
 * fail.
 */
public final class ConnectionDefinition extends Lambda implements TwoArgFunction<Scope, ParametersHolder, NetworkStatus> {
    public static final ConnectionDefinition INSTANCE = new ConnectionDefinition();

    public ConnectionDefinition() {
        super(2);
    }

    @Override
    public NetworkStatus invoke(Scope receiver, ParametersHolder it) {
        return new NetworkStatus(
                (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }
}
