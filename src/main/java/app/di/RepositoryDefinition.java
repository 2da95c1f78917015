/*
 * Koin definition function that builds the InitialViewModel from preferences, VersionStore,
 * FontProvider, SignInRepository and the MainViewModel singleton.
 */
package app.di;

import android.content.SharedPreferences;

import app.transfer.FontProvider;
import app.transfer.SignInRepository;
import app.transfer.VersionStore;
import app.viewmodel.InitialViewModel;
import app.viewmodel.MainViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepositoryDefinition extends Lambda<InitialViewModel> implements Function2<Scope, ParametersHolder, InitialViewModel> {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public InitialViewModel invoke(Scope receiver, ParametersHolder it) {

        // Arguments resolve left to right. Asking for MainViewModel here builds its whole
        // eighteen-dependency graph if no other caller has done so first.
        return new InitialViewModel(
                (SharedPreferences) receiver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (VersionStore) receiver.get(Reflection.getOrCreateKotlinClass(VersionStore.class), null, null),
                (FontProvider) receiver.get(Reflection.getOrCreateKotlinClass(FontProvider.class), null, null),
                (SignInRepository) receiver.get(Reflection.getOrCreateKotlinClass(SignInRepository.class), null, null),
                (MainViewModel) receiver.get(Reflection.getOrCreateKotlinClass(MainViewModel.class), null, null)
        );
    }
}
