package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PreferencesProvider;
import functions.TwoArgFunction;
import runtime.Lambda;
import runtime.Reflection;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Exposes the app's SharedPreferences as a binding so that view models and use cases can inject
 * it.
 */
public final class PreferenceStoreDefinition extends Lambda implements TwoArgFunction<Scope, ParametersHolder, SharedPreferences> {
    public static final PreferenceStoreDefinition INSTANCE = new PreferenceStoreDefinition();

    public PreferenceStoreDefinition() {
        super(2);
    }

    @Override
    public SharedPreferences invoke(Scope receiver, ParametersHolder it) {

        return PreferencesProvider.create(
                (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }
}
