package app.di;

import android.content.SharedPreferences;

import app.device.NetworkStatus;
import app.device.StatusChecker;
import app.util.Configurator;
import functions.OneArgFunction;
import runtime.Lambda;
import runtime.Reflection;
import callback.RequestSource;
import targets.DataTarget;
import modules.TargetConsumer;
import registry.Kinds;
import base.Unit;

/**
 * Registers network status, the status checker and SharedPreferences. Several view models and
 * DepositUseCase depend on the SharedPreferences binding.
 */
public final class StorageModule extends Lambda implements OneArgFunction<TargetConsumer, Unit> {
    public static final StorageModule INSTANCE = new StorageModule();

    public StorageModule() {
        super(1);
    }

    @Override
    public Unit invoke(TargetConsumer module) {
        ConnectionDefinition connectionDefinition = ConnectionDefinition.INSTANCE;
        RequestSource<NetworkStatus> target = new RequestSource(Kinds.DEFAULT, Reflection.getOrCreateKotlinClass(NetworkStatus.class), connectionDefinition, 1);
        // Only in override mode is the created target also recorded in definitions.
        DataTarget created = Configurator.createAndConfigure(target, module);
        if (module.override) {
            module.definitions.add(created);
        }

        StatusDefinition statusDefinition = StatusDefinition.INSTANCE;
        RequestSource<StatusChecker> target1 = new RequestSource(Kinds.DEFAULT, Reflection.getOrCreateKotlinClass(StatusChecker.class), statusDefinition, 1);
        DataTarget created1 = Configurator.createAndConfigure(target1, module);
        if (module.override) {
            module.definitions.add(created1);
        }

        PreferenceStoreDefinition preferenceStoreDefinition = PreferenceStoreDefinition.INSTANCE;
        RequestSource<SharedPreferences> target2 = new RequestSource(Kinds.DEFAULT, Reflection.getOrCreateKotlinClass(SharedPreferences.class), preferenceStoreDefinition, 1);
        DataTarget created2 = Configurator.createAndConfigure(target2, module);
        if (module.override) {
            module.definitions.add(created2);
        }

        return Unit.INSTANCE;
    }
}
