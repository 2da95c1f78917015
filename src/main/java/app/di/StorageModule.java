/*
 * Registers three root-scope singletons: NetworkStatus, StatusChecker and the SharedPreferences
 * instance shared by the use cases and view models. Each follows the same steps as the other
 * modules: build a BeanDefinition keyed by the target class, configure it with the module through
 * Configurator.createAndConfigure, and queue the result for startup creation when the module is
 * flagged created-at-start.
 */
package app.di;

import android.content.SharedPreferences;

import app.device.NetworkStatus;
import app.device.StatusChecker;
import app.util.Configurator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import kotlin.Unit;

/**
 * Arity-1 module lambda that receives the Module to fill.
 */
public final class StorageModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final StorageModule INSTANCE = new StorageModule();

    public StorageModule() {
        super(1);
    }

    @Override
    public Unit invoke(Module module) {
        // ConnectionDefinition provides NetworkStatus, and Koin finds it by the NetworkStatus
        // class.
        ConnectionDefinition connectionDefinition = ConnectionDefinition.INSTANCE;
        BeanDefinition<NetworkStatus> target = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, connectionDefinition, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created = Configurator.createAndConfigure(target, module);
        // An eager module creates NetworkStatus at startup; otherwise it is created on first
        // request.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created);
        }

        // StatusChecker is registered the same way and is likewise built from the Context alone.
        StatusDefinition statusDefinition = StatusDefinition.INSTANCE;
        BeanDefinition<StatusChecker> target1 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StatusChecker.class), null, statusDefinition, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created1 = Configurator.createAndConfigure(target1, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created1);
        }

        // This single SharedPreferences is what DepositUseCase, InitialViewModel,
        // SettingsViewModel and MainViewModel receive.
        PreferenceStoreDefinition preferenceStoreDefinition = PreferenceStoreDefinition.INSTANCE;
        BeanDefinition<SharedPreferences> target2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, preferenceStoreDefinition, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created2 = Configurator.createAndConfigure(target2, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created2);
        }

        // Unit marks the end of the module body.
        return Unit.INSTANCE;
    }
}
