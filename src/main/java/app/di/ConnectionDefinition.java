/*
 * Koin definition function that builds a NetworkStatus from the Context registered in the
 * resolving scope; StorageModule registers it as a root-scope singleton.
 */
package app.di;

import android.content.Context;

import app.device.NetworkStatus;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ConnectionDefinition extends Lambda<NetworkStatus> implements Function2<Scope, ParametersHolder, NetworkStatus> {
    /**
     * Shared stateless instance that StorageModule hands to its BeanDefinition.
     */
    public static final ConnectionDefinition INSTANCE = new ConnectionDefinition();

    public ConnectionDefinition() {
        super(2);
    }

    @Override
    public NetworkStatus invoke(Scope receiver, ParametersHolder it) {
        // The Context is looked up with no qualifier and no parameters, and Koin throws if none is
        // registered.
        return new NetworkStatus(
                (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }
}
