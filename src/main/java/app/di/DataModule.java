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
import base.Unit;
import app.util.Configurator;
import functions.OneArgFunction;
import runtime.Lambda;
import runtime.Reflection;
import callback.RequestSource;
import targets.DataTarget;
import modules.TargetConsumer;
import kind.Kind;
import registry.Kinds;

/**
 * Registers the data-layer services, each under the interface type named in its RequestSource.
 * Definition names often differ from the bound type.
 */
public final class DataModule extends Lambda implements OneArgFunction<TargetConsumer, Unit> {
    public static final DataModule INSTANCE = new DataModule();

    public DataModule() {
        super(1);
    }

    @Override
    public Unit invoke(TargetConsumer module) {

        SessionRepositoryDefinition definition0 = SessionRepositoryDefinition.INSTANCE;
        Kind kind0 = Kinds.DEFAULT;
        // The 1 marks single-instance registration here, as in PrimaryModule.
        RequestSource<SessionApi2> target0 = new RequestSource(kind0, Reflection.getOrCreateKotlinClass(SessionApi2.class), definition0, 1);
        DataTarget created0 = Configurator.createAndConfigure(target0, module);
        // Entries are appended to definitions only when override is set. This pattern repeats for
        // every binding below.
        if (module.override) {
            module.definitions.add(created0);
        }

        ContactsSyncDefinition definition1 = ContactsSyncDefinition.INSTANCE;
        Kind kind1 = Kinds.DEFAULT;
        RequestSource<ContactsSyncService> target1 = new RequestSource(kind1, Reflection.getOrCreateKotlinClass(ContactsSyncService.class), definition1, 1);
        DataTarget created1 = Configurator.createAndConfigure(target1, module);
        if (module.override) {
            module.definitions.add(created1);
        }

        // MediaRepoDefinition supplies MediaRepository.
        MediaRepoDefinition definition2 = MediaRepoDefinition.INSTANCE;
        Kind kind2 = Kinds.DEFAULT;
        RequestSource<MediaRepository> target2 = new RequestSource(kind2, Reflection.getOrCreateKotlinClass(MediaRepository.class), definition2, 1);
        DataTarget created2 = Configurator.createAndConfigure(target2, module);
        if (module.override) {
            module.definitions.add(created2);
        }

        FileServiceDefinition definition3 = FileServiceDefinition.INSTANCE;
        Kind kind3 = Kinds.DEFAULT;
        RequestSource<FileService> target3 = new RequestSource(kind3, Reflection.getOrCreateKotlinClass(FileService.class), definition3, 1);
        DataTarget created3 = Configurator.createAndConfigure(target3, module);
        if (module.override) {
            module.definitions.add(created3);
        }

        ServerStatusDefinition definition4 = ServerStatusDefinition.INSTANCE;
        Kind kind4 = Kinds.DEFAULT;
        RequestSource<ServerStatusService> target4 = new RequestSource(kind4, Reflection.getOrCreateKotlinClass(ServerStatusService.class), definition4, 1);
        DataTarget created4 = Configurator.createAndConfigure(target4, module);
        if (module.override) {
            module.definitions.add(created4);
        }

        ModelRepositoryDefinition definition5 = ModelRepositoryDefinition.INSTANCE;
        Kind kind5 = Kinds.DEFAULT;
        RequestSource<ModelRepository> target5 = new RequestSource(kind5, Reflection.getOrCreateKotlinClass(ModelRepository.class), definition5, 1);
        DataTarget created5 = Configurator.createAndConfigure(target5, module);
        if (module.override) {
            module.definitions.add(created5);
        }

        NoticeRepositoryDefinition definition6 = NoticeRepositoryDefinition.INSTANCE;
        Kind kind6 = Kinds.DEFAULT;
        RequestSource<NoticeRepository> target6 = new RequestSource(kind6, Reflection.getOrCreateKotlinClass(NoticeRepository.class), definition6, 1);
        DataTarget created6 = Configurator.createAndConfigure(target6, module);
        if (module.override) {
            module.definitions.add(created6);
        }

        // The VersionStore binding is what VersionInfoDefinition provides. InitialViewModel
        // depends on it.
        VersionInfoDefinition definition8 = VersionInfoDefinition.INSTANCE;
        Kind kind8 = Kinds.DEFAULT;
        RequestSource<VersionStore> target8 = new RequestSource(kind8, Reflection.getOrCreateKotlinClass(VersionStore.class), definition8, 1);
        DataTarget created8 = Configurator.createAndConfigure(target8, module);
        if (module.override) {
            module.definitions.add(created8);
        }

        TransferServiceDefinition definition9 = TransferServiceDefinition.INSTANCE;
        Kind kind9 = Kinds.DEFAULT;
        RequestSource<FontProvider> target9 = new RequestSource(kind9, Reflection.getOrCreateKotlinClass(FontProvider.class), definition9, 1);
        DataTarget created9 = Configurator.createAndConfigure(target9, module);
        if (module.override) {
            module.definitions.add(created9);
        }

        // ActionRouterDefinition is bound to MediaLocalDataSource.
        ActionRouterDefinition definition10 = ActionRouterDefinition.INSTANCE;
        Kind kind10 = Kinds.DEFAULT;
        RequestSource<MediaLocalDataSource> target10 = new RequestSource(kind10, Reflection.getOrCreateKotlinClass(MediaLocalDataSource.class), definition10, 1);
        DataTarget created10 = Configurator.createAndConfigure(target10, module);
        if (module.override) {
            module.definitions.add(created10);
        }

        // TransferCoordinatorDefinition is bound to BackupFileStore.
        TransferCoordinatorDefinition definition11 = TransferCoordinatorDefinition.INSTANCE;
        Kind kind11 = Kinds.DEFAULT;
        RequestSource<BackupFileStore> target11 = new RequestSource(kind11, Reflection.getOrCreateKotlinClass(BackupFileStore.class), definition11, 1);
        DataTarget created11 = Configurator.createAndConfigure(target11, module);
        if (module.override) {
            module.definitions.add(created11);
        }

        // BackupRepositoryDefinition supplies SignInRepository, which is used by several view
        // models.
        BackupRepositoryDefinition definition12 = BackupRepositoryDefinition.INSTANCE;
        Kind kind12 = Kinds.DEFAULT;
        RequestSource<SignInRepository> target12 = new RequestSource(kind12, Reflection.getOrCreateKotlinClass(SignInRepository.class), definition12, 1);
        DataTarget created12 = Configurator.createAndConfigure(target12, module);
        if (module.override) {
            module.definitions.add(created12);
        }

        InquiryRepositoryDefinition definition13 = InquiryRepositoryDefinition.INSTANCE;
        Kind kind13 = Kinds.DEFAULT;
        RequestSource<InquiryRepository> target13 = new RequestSource(kind13, Reflection.getOrCreateKotlinClass(InquiryRepository.class), definition13, 1);
        DataTarget created13 = Configurator.createAndConfigure(target13, module);
        if (module.override) {
            module.definitions.add(created13);
        }

        return Unit.INSTANCE;
    }
}
