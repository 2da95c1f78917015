/*
 * Koin definition function that builds a DetailViewModel with no dependencies, ignoring both the
 * scope and the parameters.
 */
package app.di;

import app.viewmodel.DetailViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class EmptyCacheDefinition extends Lambda<DetailViewModel> implements Function2<Scope, ParametersHolder, DetailViewModel> {
    public static final EmptyCacheDefinition INSTANCE = new EmptyCacheDefinition();

    public EmptyCacheDefinition() {
        super(2);
    }

    @Override
    public DetailViewModel invoke(Scope receiver, ParametersHolder it) {
        // A fresh object is returned on each call; RepositoryModule registers it as a singleton,
        // so Koin calls this once.
        return new DetailViewModel();
    }
}
