/*
 * Lazy initializer that returns the NetworkStatus from the Koin scope of the given component when
 * first invoked.
 */
package extraction.service;

import android.content.ComponentCallbacks;

import app.device.NetworkStatus;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ConnectivityProvider extends Lambda implements Function0 {
    
    public final ComponentCallbacks componentCallbacks;

    public ConnectivityProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // The null qualifier and null parameters ask Koin for the default definition, and the
        // lookup happens only on invoke.
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null);
    }
}
