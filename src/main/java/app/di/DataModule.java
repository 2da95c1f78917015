/*
 * Fills a Koin module with thirteen root-scope singletons for the transfer layer, each built by a
 * definition object from this package. Every block follows the same steps: wrap the definition in
 * a BeanDefinition keyed by the target class, pass it with the module to
 * Configurator.createAndConfigure, and add the returned factory to the module's eager list when
 * the module is flagged created-at-start. A singleton is built on its first request, or at startup
 * when it is eager, so the order of the blocks does not set the order of construction.
 */
package app.di;

import app.transfer.BackupFileStore;
import app.transfer.ContactsSyncService;
import app.transfer.FileService;
import app.transfer.InquiryRepository;
import app.transfer.MediaLocalDataSource;
import app.transfer.MediaRepository;
import app.transfer.ModelRepository;
import app.transfer.NoticeRepository;
import app.transfer.ServerStatusService;
import app.transfer.SessionApi2;
import app.transfer.SignInRepository;
import app.transfer.VersionStore;
import app.transfer.FontProvider;
import kotlin.Unit;
import app.util.Configurator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Arity-1 module lambda: Koin calls it once with the Module it should fill.
 */
public final class DataModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final DataModule INSTANCE = new DataModule();

    public DataModule() {
        super(1);
    }

    @Override
    public Unit invoke(Module module) {

        // Lookups use the class passed to getOrCreateKotlinClass as the key, not the definition's
        // name, so SessionRepositoryDefinition supplies whatever is requested as SessionApi2.
        SessionRepositoryDefinition definition0 = SessionRepositoryDefinition.INSTANCE;
        // The root-scope qualifier places the singleton at application level rather than in a
        // child scope.
        Qualifier kind0 = ScopeRegistry.Companion.getRootScopeQualifier();
        // The null qualifier leaves the definition unnamed, so the class alone identifies it. The
        // empty list means no secondary types, so a lookup by any supertype will not find it.
        BeanDefinition<SessionApi2> target0 = new BeanDefinition(kind0, Reflection.getOrCreateKotlinClass(SessionApi2.class), null, definition0, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        // The returned SingleInstanceFactory holds the one instance that all callers share.
        SingleInstanceFactory created0 = Configurator.createAndConfigure(target0, module);
        // Eager factories are created when Koin starts. Without this step a module flagged
        // created-at-start would still build the instance lazily.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created0);
        }

        // ContactsSyncService is one of the inputs MediaRepositoryDefinition passes to
        // DepositUseCase.
        StatusRepositoryDefinition definition1 = StatusRepositoryDefinition.INSTANCE;
        Qualifier kind1 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<ContactsSyncService> target1 = new BeanDefinition(kind1, Reflection.getOrCreateKotlinClass(ContactsSyncService.class), null, definition1, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created1 = Configurator.createAndConfigure(target1, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created1);
        }

        // MediaRepositoryDefinition2 is the builder of MediaRepository. It is a different object
        // from MediaRepositoryDefinition, which builds DepositUseCase.
        MediaRepositoryDefinition2 definition2 = MediaRepositoryDefinition2.INSTANCE;
        Qualifier kind2 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<MediaRepository> target2 = new BeanDefinition(kind2, Reflection.getOrCreateKotlinClass(MediaRepository.class), null, definition2, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created2 = Configurator.createAndConfigure(target2, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created2);
        }

        // FileService is another DepositUseCase input.
        FileRepositoryDefinition definition3 = FileRepositoryDefinition.INSTANCE;
        Qualifier kind3 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<FileService> target3 = new BeanDefinition(kind3, Reflection.getOrCreateKotlinClass(FileService.class), null, definition3, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created3 = Configurator.createAndConfigure(target3, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created3);
        }

        // ServerStatusService is resolved by both DepositUseCase and MainViewModel, so both
        // receive this same singleton.
        ServerStatusRepositoryDefinition definition4 = ServerStatusRepositoryDefinition.INSTANCE;
        Qualifier kind4 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<ServerStatusService> target4 = new BeanDefinition(kind4, Reflection.getOrCreateKotlinClass(ServerStatusService.class), null, definition4, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created4 = Configurator.createAndConfigure(target4, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created4);
        }

        // ModelRepository is consumed by MainViewModel.
        ModelInfoRepositoryDefinition definition5 = ModelInfoRepositoryDefinition.INSTANCE;
        Qualifier kind5 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<ModelRepository> target5 = new BeanDefinition(kind5, Reflection.getOrCreateKotlinClass(ModelRepository.class), null, definition5, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created5 = Configurator.createAndConfigure(target5, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created5);
        }

        // NoticeRepository is shared by SettingsViewModel and MainViewModel.
        NoticeListRepositoryDefinition definition6 = NoticeListRepositoryDefinition.INSTANCE;
        Qualifier kind6 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<NoticeRepository> target6 = new BeanDefinition(kind6, Reflection.getOrCreateKotlinClass(NoticeRepository.class), null, definition6, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created6 = Configurator.createAndConfigure(target6, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created6);
        }

        // VersionInfoDefinition builds a VersionRepositoryImpl, and Koin returns it under the
        // VersionStore key.
        VersionInfoDefinition definition8 = VersionInfoDefinition.INSTANCE;
        Qualifier kind8 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<VersionStore> target8 = new BeanDefinition(kind8, Reflection.getOrCreateKotlinClass(VersionStore.class), null, definition8, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created8 = Configurator.createAndConfigure(target8, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created8);
        }

        // TransferServiceDefinition returns a FontRepositoryImpl, registered here as FontProvider.
        TransferServiceDefinition definition9 = TransferServiceDefinition.INSTANCE;
        Qualifier kind9 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<FontProvider> target9 = new BeanDefinition(kind9, Reflection.getOrCreateKotlinClass(FontProvider.class), null, definition9, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created9 = Configurator.createAndConfigure(target9, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created9);
        }

        // MediaLocalDataSource is used by MainViewModel.
        ActionRouterDefinition definition10 = ActionRouterDefinition.INSTANCE;
        Qualifier kind10 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<MediaLocalDataSource> target10 = new BeanDefinition(kind10, Reflection.getOrCreateKotlinClass(MediaLocalDataSource.class), null, definition10, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created10 = Configurator.createAndConfigure(target10, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created10);
        }

        // BackupFileStore is the last service input of DepositUseCase.
        TransferCoordinatorDefinition definition11 = TransferCoordinatorDefinition.INSTANCE;
        Qualifier kind11 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<BackupFileStore> target11 = new BeanDefinition(kind11, Reflection.getOrCreateKotlinClass(BackupFileStore.class), null, definition11, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created11 = Configurator.createAndConfigure(target11, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created11);
        }

        // SignInRepository is requested by InitialViewModel, SettingsViewModel and MainViewModel,
        // and all three get this one instance.
        BackupRepositoryDefinition definition12 = BackupRepositoryDefinition.INSTANCE;
        Qualifier kind12 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<SignInRepository> target12 = new BeanDefinition(kind12, Reflection.getOrCreateKotlinClass(SignInRepository.class), null, definition12, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created12 = Configurator.createAndConfigure(target12, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created12);
        }

        // InquiryRepository is requested by SettingsViewModel.
        InquiryRepositoryDefinition definition13 = InquiryRepositoryDefinition.INSTANCE;
        Qualifier kind13 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition<InquiryRepository> target13 = new BeanDefinition(kind13, Reflection.getOrCreateKotlinClass(InquiryRepository.class), null, definition13, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList());
        SingleInstanceFactory created13 = Configurator.createAndConfigure(target13, module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(created13);
        }

        // Unit signals to Koin that the module body finished; registrations happen as side effects
        // on the module.
        return Unit.INSTANCE;
    }
}
