/*
 * Registers four view-model types as root-scope singletons: SettingsViewModel, InitialViewModel,
 * DetailViewModel and MainViewModel. Each block wraps its definition in a BeanDefinition keyed by
 * the view-model class, passes it with the module to Configurator.createAndConfigure, and adds the
 * result to the eager list when the module is flagged created-at-start. Because they are
 * singletons, each view model lives as long as the root scope, and every injection point receives
 * the same object.
 */
package app.di;

import app.viewmodel.DetailViewModel;
import app.viewmodel.InitialViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.SettingsViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import app.util.Configurator;
import kotlin.Unit;

/**
 * Arity-1 module lambda applied by Koin to the Module it fills.
 */
public final class RepositoryModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final RepositoryModule INSTANCE = new RepositoryModule();

    public RepositoryModule() { super(1); }

    @Override
    public Unit invoke(Module module) {
        // TransferManagerDefinition builds SettingsViewModel; the class inside BeanDefinition, not
        // the definition's name, is the lookup key.
        TransferManagerDefinition transferManagerDefinition = TransferManagerDefinition.INSTANCE;
        BeanDefinition<SettingsViewModel> target = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, transferManagerDefinition, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        // createAndConfigure returns the SingleInstanceFactory that caches the one
        // SettingsViewModel.
        SingleInstanceFactory created = Configurator.createAndConfigure(target, module);
        // Only when the module is created-at-start is the factory queued for creation at startup;
        // otherwise it waits for the first request.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created);
        }

        // InitialViewModel depends on MainViewModel, which is registered further down. The order
        // has no effect, because resolution happens at request time, not during registration.
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        BeanDefinition<InitialViewModel> target1 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(InitialViewModel.class), null, repositoryDefinition, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created1 = Configurator.createAndConfigure(target1, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created1);
        }

        // DetailViewModel has no dependencies, so creating it eagerly or lazily differs only in
        // timing.
        EmptyCacheDefinition emptyCacheDefinition = EmptyCacheDefinition.INSTANCE;
        BeanDefinition<DetailViewModel> target2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DetailViewModel.class), null, emptyCacheDefinition, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created2 = Configurator.createAndConfigure(target2, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created2);
        }

        // TransferRepositoryDefinition produces MainViewModel, the widest graph in these modules,
        // with eighteen lookups.
        TransferRepositoryDefinition transferRepositoryDefinition = TransferRepositoryDefinition.INSTANCE;
        BeanDefinition<MainViewModel> target3 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MainViewModel.class), null, transferRepositoryDefinition, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created3 = Configurator.createAndConfigure(target3, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created3);
        }

        // Returning Unit completes the module body; the four registrations live in the module.
        return Unit.INSTANCE;
    }
}
