/*
 * Koin definition function that supplies the app's SharedPreferences by passing the scope's
 * Context to PreferencesProvider.create. StorageModule registers the result as a singleton.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PreferencesProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PreferenceStoreDefinition extends Lambda<SharedPreferences> implements Function2<Scope, ParametersHolder, SharedPreferences> {
    public static final PreferenceStoreDefinition INSTANCE = new PreferenceStoreDefinition();

    public PreferenceStoreDefinition() {
        super(2);
    }

    @Override
    public SharedPreferences invoke(Scope receiver, ParametersHolder it) {

        // Because the result is a singleton, PreferencesProvider.create runs at most once per root
        // scope, and every consumer reads and writes the same instance.
        return PreferencesProvider.create(
                (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }
}
