package app.di;

import app.device.AppConfig;
import app.device.AuthTokenStore;
import app.device.DateUtils;
import app.device.DeviceInfo;
import app.device.MediaPathResolver;
import app.device.MultipartParser;
import app.device.NotificationHelper;
import app.device.PermissionHelper;
import app.device.ReminderScheduler;
import app.device.StorageProvider;
import app.device.TelephonyInfo;
import app.transfer.ApiClient;
import base.Unit;
import app.util.Configurator;
import functions.OneArgFunction;
import runtime.Lambda;
import runtime.Reflection;
import callback.RequestSource;
import targets.DataTarget;
import targets.FactoryTarget;
import modules.TargetConsumer;
import kind.Kind;
import registry.Kinds;

/**
 * Registers the device-level helpers. Each definition class is bound to the type in its
 * RequestSource, not to the type its name suggests.
 */
public final class PrimaryModule extends Lambda implements OneArgFunction<TargetConsumer, Unit> {
    public static final app.di.PrimaryModule INSTANCE = new app.di.PrimaryModule();

    public PrimaryModule() {
        super(1);
    }

    @Override
    public Unit invoke(TargetConsumer module) {

        AppInfoProviderDefinition definition0 = AppInfoProviderDefinition.INSTANCE;
        Kind kind0 = Kinds.DEFAULT;
        // The trailing 1 marks a single-instance registration, while the ApiClient entry below
        // uses 2 and a FactoryTarget instead.
        RequestSource<PermissionHelper> target0 = new RequestSource(kind0, Reflection.getOrCreateKotlinClass(PermissionHelper.class), definition0, 1);
        DataTarget created0 = Configurator.createAndConfigure(target0, module);
        // The created target is added to the module's definitions only when override is set.
        // Otherwise Configurator alone decides how it is registered.
        if (module.override) {
            module.definitions.add(created0);
        }

        // DeviceInfoProviderDefinition is bound to DateUtils, so consumers asking for DateUtils
        // get this provider.
        DeviceInfoProviderDefinition definition1 = DeviceInfoProviderDefinition.INSTANCE;
        Kind kind1 = Kinds.DEFAULT;
        RequestSource<DateUtils> target1 = new RequestSource(kind1, Reflection.getOrCreateKotlinClass(DateUtils.class), definition1, 1);
        DataTarget created1 = Configurator.createAndConfigure(target1, module);
        if (module.override) {
            module.definitions.add(created1);
        }

        // TimeProviderDefinition supplies MultipartParser.
        TimeProviderDefinition definition2 = TimeProviderDefinition.INSTANCE;
        Kind kind2 = Kinds.DEFAULT;
        RequestSource<MultipartParser> target2 = new RequestSource(kind2, Reflection.getOrCreateKotlinClass(MultipartParser.class), definition2, 1);
        DataTarget created2 = Configurator.createAndConfigure(target2, module);
        if (module.override) {
            module.definitions.add(created2);
        }

        // IdGeneratorDefinition supplies AppConfig.
        IdGeneratorDefinition definition3 = IdGeneratorDefinition.INSTANCE;
        Kind kind3 = Kinds.DEFAULT;
        RequestSource<AppConfig> target3 = new RequestSource(kind3, Reflection.getOrCreateKotlinClass(AppConfig.class), definition3, 1);
        DataTarget created3 = Configurator.createAndConfigure(target3, module);
        if (module.override) {
            module.definitions.add(created3);
        }

        NotificationDefinition definition4 = NotificationDefinition.INSTANCE;
        Kind kind4 = Kinds.DEFAULT;
        RequestSource<NotificationHelper> target4 = new RequestSource(kind4, Reflection.getOrCreateKotlinClass(NotificationHelper.class), definition4, 1);
        DataTarget created4 = Configurator.createAndConfigure(target4, module);
        if (module.override) {
            module.definitions.add(created4);
        }

        MediaPathDefinition definition5 = MediaPathDefinition.INSTANCE;
        Kind kind5 = Kinds.DEFAULT;
        RequestSource<MediaPathResolver> target5 = new RequestSource(kind5, Reflection.getOrCreateKotlinClass(MediaPathResolver.class), definition5, 1);
        DataTarget created5 = Configurator.createAndConfigure(target5, module);
        if (module.override) {
            module.definitions.add(created5);
        }

        StorageDefinition definition6 = StorageDefinition.INSTANCE;
        Kind kind6 = Kinds.DEFAULT;
        RequestSource<StorageProvider> target6 = new RequestSource(kind6, Reflection.getOrCreateKotlinClass(StorageProvider.class), definition6, 1);
        DataTarget created6 = Configurator.createAndConfigure(target6, module);
        if (module.override) {
            module.definitions.add(created6);
        }

        AuthTokenDefinition definition7 = AuthTokenDefinition.INSTANCE;
        Kind kind7 = Kinds.DEFAULT;
        RequestSource<AuthTokenStore> target7 = new RequestSource(kind7, Reflection.getOrCreateKotlinClass(AuthTokenStore.class), definition7, 1);
        DataTarget created7 = Configurator.createAndConfigure(target7, module);
        if (module.override) {
            module.definitions.add(created7);
        }

        DeviceInfoDefinition definition8 = DeviceInfoDefinition.INSTANCE;
        Kind kind8 = Kinds.DEFAULT;
        RequestSource<DeviceInfo> target8 = new RequestSource(kind8, Reflection.getOrCreateKotlinClass(DeviceInfo.class), definition8, 1);
        DataTarget created8 = Configurator.createAndConfigure(target8, module);
        if (module.override) {
            module.definitions.add(created8);
        }

        LocalStoreDefinition definition9 = LocalStoreDefinition.INSTANCE;
        Kind kind9 = Kinds.DEFAULT;
        // LocalStoreDefinition supplies ReminderScheduler, and ContextProviderDefinition below
        // supplies TelephonyInfo.
        RequestSource<ReminderScheduler> target9 = new RequestSource(kind9, Reflection.getOrCreateKotlinClass(ReminderScheduler.class), definition9, 1);
        DataTarget created9 = Configurator.createAndConfigure(target9, module);
        if (module.override) {
            module.definitions.add(created9);
        }

        ContextProviderDefinition definition10 = ContextProviderDefinition.INSTANCE;
        Kind kind10 = Kinds.DEFAULT;
        RequestSource<TelephonyInfo> target10 = new RequestSource(kind10, Reflection.getOrCreateKotlinClass(TelephonyInfo.class), definition10, 1);
        DataTarget created10 = Configurator.createAndConfigure(target10, module);
        if (module.override) {
            module.definitions.add(created10);
        }

        SyncControllerFactory definition11 = SyncControllerFactory.INSTANCE;
        // ApiClient is registered as a factory of kind 2 through register, so it skips
        // Configurator and the override step. This means each lookup can yield a new instance.
        RequestSource target13 = new RequestSource(Kinds.DEFAULT, Reflection.getOrCreateKotlinClass(ApiClient.class), definition11, 2);
        module.register(new FactoryTarget(target13));

        return Unit.INSTANCE;
    }
}
