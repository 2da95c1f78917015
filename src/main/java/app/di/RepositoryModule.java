package app.di;

import app.viewmodel.DetailViewModel;
import app.viewmodel.InitialViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.SettingsViewModel;
import functions.OneArgFunction;
import runtime.Lambda;
import runtime.Reflection;
import callback.RequestSource;
import targets.DataTarget;
import modules.TargetConsumer;
import registry.Kinds;
import app.util.Configurator;
import base.Unit;

/**
 * Registers the view models, each as a single-instance entry of DEFAULT kind.
 */
public final class RepositoryModule extends Lambda implements OneArgFunction<TargetConsumer, Unit> {
    public static final RepositoryModule INSTANCE = new RepositoryModule();

    public RepositoryModule() { super(1); }

    @Override
    public Unit invoke(TargetConsumer module) {
        TransferManagerDefinition transferManagerDefinition = TransferManagerDefinition.INSTANCE;
        RequestSource<SettingsViewModel> target = new RequestSource(Kinds.DEFAULT, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), transferManagerDefinition, 1);
        // Configurator registers the target. The extra add into definitions happens only in
        // override mode.
        DataTarget created = Configurator.createAndConfigure(target, module);
        if (module.override) {
            module.definitions.add(created);
        }

        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        RequestSource<InitialViewModel> target1 = new RequestSource(Kinds.DEFAULT, Reflection.getOrCreateKotlinClass(InitialViewModel.class), repositoryDefinition, 1);
        DataTarget created1 = Configurator.createAndConfigure(target1, module);
        if (module.override) {
            module.definitions.add(created1);
        }

        EmptyCacheDefinition emptyCacheDefinition = EmptyCacheDefinition.INSTANCE;
        RequestSource<DetailViewModel> target2 = new RequestSource(Kinds.DEFAULT, Reflection.getOrCreateKotlinClass(DetailViewModel.class), emptyCacheDefinition, 1);
        DataTarget created2 = Configurator.createAndConfigure(target2, module);
        if (module.override) {
            module.definitions.add(created2);
        }

        // MainViewModel is registered after InitialViewModel, which resolves it lazily at lookup
        // time, so registration order does not matter here.
        TransferRepositoryDefinition transferRepositoryDefinition = TransferRepositoryDefinition.INSTANCE;
        RequestSource<MainViewModel> target3 = new RequestSource(Kinds.DEFAULT, Reflection.getOrCreateKotlinClass(MainViewModel.class), transferRepositoryDefinition, 1);
        DataTarget created3 = Configurator.createAndConfigure(target3, module);
        if (module.override) {
            module.definitions.add(created3);
        }

        return Unit.INSTANCE;
    }
}
