package app.di;

import app.viewmodel.DetailViewModel;
import functions.TwoArgFunction;
import runtime.Lambda;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Provides a DetailViewModel with no dependencies. Every call returns a new instance and ignores
 * the scope and parameters.
 */
public final class EmptyCacheDefinition extends Lambda implements TwoArgFunction<Scope, ParametersHolder, DetailViewModel> {
    public static final EmptyCacheDefinition INSTANCE = new EmptyCacheDefinition();

    public EmptyCacheDefinition() {
        super(2);
    }

    @Override
    public DetailViewModel invoke(Scope receiver, ParametersHolder it) {
        return new DetailViewModel();
    }
}
