/*
 * Koin definition function that supplies the FontProvider as a FontRepositoryImpl built from the
 * scope's Context and AuthTokenStore.
 */
package app.di;

import android.content.Context;

import app.device.AuthTokenStore;
import app.transfer.FontProvider;
import app.transfer.FontRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransferServiceDefinition extends Lambda<FontProvider> implements Function2<Scope, ParametersHolder, FontProvider> {
    public static final TransferServiceDefinition INSTANCE = new TransferServiceDefinition();

    public TransferServiceDefinition() {
        super(2);
    }

    @Override
    public FontProvider invoke(Scope receiver, ParametersHolder it) {
        // Context is resolved first; its failure ends the build before AuthTokenStore is looked
        // up.
        Context context = (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);

        // The declared return type is FontProvider, so callers see only that interface.
        // AuthTokenStore is the PrimaryModule singleton created by PreferenceStoreDefinition3.
        return new FontRepositoryImpl(context, (AuthTokenStore) receiver.get(Reflection.getOrCreateKotlinClass(AuthTokenStore.class), null, null));
    }
}
