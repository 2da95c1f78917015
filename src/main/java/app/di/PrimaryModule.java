/*
 * Fills a Koin module with eleven root-scope singletons for device-level helpers and one factory
 * for ApiClient. Each singleton block builds a BeanDefinition keyed by the target class, passes it
 * to Configurator.createAndConfigure, and queues the returned factory for eager creation when the
 * module is flagged created-at-start. The ApiClient block differs: it uses Kind.Factory and
 * indexes a FactoryInstanceFactory directly, so every lookup builds a new ApiClient.
 */
package app.di;

import app.device.AppConfig;
import app.device.AuthTokenStore;
import app.device.DateUtils;
import app.device.CertCryptUtils;
import app.device.MediaPathResolver;
import app.device.MultipartParser;
import app.device.NotificationHelper;
import app.device.PermissionHelper;
import app.device.ReminderScheduler;
import app.device.StorageProvider;
import app.device.TelephonyInfo;
import app.transfer.ApiClient;
import kotlin.Unit;
import app.util.Configurator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Arity-1 module lambda that Koin invokes with the Module to populate.
 */
public final class PrimaryModule extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Shared instance that the Koin module declaration uses as its body.
     */
    public static final app.di.PrimaryModule INSTANCE = new app.di.PrimaryModule();

    public PrimaryModule() {
        super(1);
    }

    @Override
    public Unit invoke(Module module) {

        // The key is PermissionHelper, whatever the definition's name says; MainViewModel requests
        // it by that class.
        AppInfoProviderDefinition definition0 = AppInfoProviderDefinition.INSTANCE;
        Qualifier kind0 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<PermissionHelper> target0 = new BeanDefinition(kind0, Reflection.getOrCreateKotlinClass(PermissionHelper.class), null, definition0, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        // Every singleton block hands the module to Configurator.createAndConfigure, whose
        // returned factory holds the one shared instance.
        SingleInstanceFactory created0 = Configurator.createAndConfigure(target0, module);
        // Without this step an eager module would still create the helper only on first request.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created0);
        }

        // DateUtils is used by DepositUseCase and MainViewModel, and both get this instance.
        DeviceInfoProviderDefinition definition1 = DeviceInfoProviderDefinition.INSTANCE;
        Qualifier kind1 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<DateUtils> target1 = new BeanDefinition(kind1, Reflection.getOrCreateKotlinClass(DateUtils.class), null, definition1, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created1 = Configurator.createAndConfigure(target1, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created1);
        }

        // MultipartParser is injected into DepositUseCase, SettingsViewModel and MainViewModel.
        TimeProviderDefinition definition2 = TimeProviderDefinition.INSTANCE;
        Qualifier kind2 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<MultipartParser> target2 = new BeanDefinition(kind2, Reflection.getOrCreateKotlinClass(MultipartParser.class), null, definition2, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created2 = Configurator.createAndConfigure(target2, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created2);
        }

        // AppConfig comes from IdGeneratorDefinition and feeds DepositUseCase.
        IdGeneratorDefinition definition3 = IdGeneratorDefinition.INSTANCE;
        Qualifier kind3 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<AppConfig> target3 = new BeanDefinition(kind3, Reflection.getOrCreateKotlinClass(AppConfig.class), null, definition3, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created3 = Configurator.createAndConfigure(target3, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created3);
        }

        // NotificationHelper is keyed by its own class with no qualifier, so at most one unnamed
        // definition can answer for it.
        ContextHelperDefinition definition4 = ContextHelperDefinition.INSTANCE;
        Qualifier kind4 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<NotificationHelper> target4 = new BeanDefinition(kind4, Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, definition4, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created4 = Configurator.createAndConfigure(target4, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created4);
        }

        // MediaPathResolver is a DepositUseCase input.
        ContentResolverDefinition definition5 = ContentResolverDefinition.INSTANCE;
        Qualifier kind5 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<MediaPathResolver> target5 = new BeanDefinition(kind5, Reflection.getOrCreateKotlinClass(MediaPathResolver.class), null, definition5, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created5 = Configurator.createAndConfigure(target5, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created5);
        }

        // StorageProvider is registered with no secondary types, so only a lookup by
        // StorageProvider itself finds it.
        LocalFileStoreDefinition definition6 = LocalFileStoreDefinition.INSTANCE;
        Qualifier kind6 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<StorageProvider> target6 = new BeanDefinition(kind6, Reflection.getOrCreateKotlinClass(StorageProvider.class), null, definition6, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created6 = Configurator.createAndConfigure(target6, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created6);
        }

        // PreferenceStoreDefinition3 builds AuthTokenStore, which TransferServiceDefinition passes
        // into FontRepositoryImpl.
        PreferenceStoreDefinition3 definition7 = PreferenceStoreDefinition3.INSTANCE;
        Qualifier kind7 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<AuthTokenStore> target7 = new BeanDefinition(kind7, Reflection.getOrCreateKotlinClass(AuthTokenStore.class), null, definition7, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created7 = Configurator.createAndConfigure(target7, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created7);
        }

        // CertCryptUtils is registered under LocalStorageDefinition.
        LocalStorageDefinition definition8 = LocalStorageDefinition.INSTANCE;
        Qualifier kind8 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<CertCryptUtils> target8 = new BeanDefinition(kind8, Reflection.getOrCreateKotlinClass(CertCryptUtils.class), null, definition8, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created8 = Configurator.createAndConfigure(target8, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created8);
        }

        // ReminderScheduler is consumed by MainViewModel.
        LocalStoreDefinition definition9 = LocalStoreDefinition.INSTANCE;
        Qualifier kind9 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<ReminderScheduler> target9 = new BeanDefinition(kind9, Reflection.getOrCreateKotlinClass(ReminderScheduler.class), null, definition9, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created9 = Configurator.createAndConfigure(target9, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created9);
        }

        // TelephonyInfo comes from ContextProviderDefinition.
        ContextProviderDefinition definition10 = ContextProviderDefinition.INSTANCE;
        Qualifier kind10 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<TelephonyInfo> target10 = new BeanDefinition(kind10, Reflection.getOrCreateKotlinClass(TelephonyInfo.class), null, definition10, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created10 = Configurator.createAndConfigure(target10, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created10);
        }

        // Kind.Factory tells Koin to run the definition on each request instead of caching one
        // result.
        SyncControllerFactory definition11 = SyncControllerFactory.INSTANCE;
        // The definition uses a raw BeanDefinition type and a separate variable name, but takes
        // the same constructor arguments as the singleton blocks.
        BeanDefinition target13 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ApiClient.class), null, definition11, org.koin.core.definition.Kind.Factory, kotlin.collections.CollectionsKt.emptyList());
        // indexPrimaryType maps the ApiClient class to this factory. The block bypasses
        // Configurator and the eager list, so the factory is never created at start and is never
        // shared.
        module.indexPrimaryType(new FactoryInstanceFactory(target13));

        return Unit.INSTANCE;
    }
}
