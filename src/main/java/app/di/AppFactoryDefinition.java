/*
 * Koin definition function that builds the AnalyticsTracker from two lookups in the resolving
 * scope: the registered Application, cast to App, and the registered Context.
 */
package app.di;

import android.content.Context;

import com.lanretix.android.datatransfer.App;

import app.device.AnalyticsTracker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Produces the AnalyticsTracker with the running application object, which caches the tracker.
 */
public final class AppFactoryDefinition extends Lambda<AnalyticsTracker> implements Function2<Scope, ParametersHolder, AnalyticsTracker> {
    /**
     * One shared, stateless instance is passed to Koin as the definition function, so no new
     * object is needed for each registration.
     */
    public static final AppFactoryDefinition INSTANCE = new AppFactoryDefinition();

    public AppFactoryDefinition() {
        // Arity 2 matches the Function2 shape of a Koin definition, which receives the scope and
        // the call parameters.
        super(2);
    }

    @Override
    public AnalyticsTracker invoke(Scope receiver, ParametersHolder it) {
        // The cast throws ClassCastException if the Application registered in the scope is not an
        // App.
        App app = (App) receiver.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null);

        return new AnalyticsTracker(app, (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
