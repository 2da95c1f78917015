/*
 * Koin definition function that supplies VersionStore as a VersionRepositoryImpl, using the
 * scope's Context and its registered VersionInfoApi.
 */
package app.di;

import android.content.Context;

import com.lanretix.android.datatransfer.model.api.VersionInfoApi;

import app.transfer.VersionRepositoryImpl;
import app.transfer.VersionStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class VersionInfoDefinition extends Lambda<VersionStore> implements Function2<Scope, ParametersHolder, VersionStore> {
    public static final VersionInfoDefinition INSTANCE = new VersionInfoDefinition();

    public VersionInfoDefinition() {
        super(2);
    }

    @Override
    public VersionStore invoke(Scope receiver, ParametersHolder it) {

        // Lookups run left to right, Context before VersionInfoApi. DataModule registers the
        // result under VersionStore, and InitialViewModel receives it as that type.
        return new VersionRepositoryImpl(
                (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (VersionInfoApi) receiver.get(Reflection.getOrCreateKotlinClass(VersionInfoApi.class), null, null)
        );
    }
}
