package app.di;

import app.deposit.AuMailAppChecker;
import app.deposit.DepositUseCase;
import app.deposit.ExtractDepositUseCase;
import app.deposit.ExtractRestoreUseCase;
import app.deposit.RestoreUseCase;
import app.deposit.UserSessionStatus;
import app.util.Configurator;
import kotlin.jvm.internal.Intrinsics;
import bb.Unit;
import callback.RequestSource;
import mb.OneArgFunction;
import nb.Lambda;
import nb.Reflection;
import sf.DataTarget;
import uf.TargetConsumer;
import xf.ScopeDefs;

/**
 * Module body registering the use-case singletons and their helpers in the root scope.
 */
public final class DataLayerModule extends Lambda implements OneArgFunction {
    public static final DataLayerModule INSTANCE = new DataLayerModule();

    public DataLayerModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        TargetConsumer moduleDeclaration = (TargetConsumer) obj;
        Intrinsics.checkParameterIsNotNull(moduleDeclaration, "$this$module");
        // The trailing 1 selects the singleton kind, matching the "$this$single" receivers checked
        // in each definition.
        DataTarget depositTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(DepositUseCase.class), MediaRepositoryDefinition.INSTANCE, 1), moduleDeclaration);
        // A target is queued for eager creation only when the module was declared createdAtStart;
        // otherwise it is built on first lookup.
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(depositTarget);
        }
        // RestoreUseCase and the other use cases resolve their dependencies lazily, so
        // registration order within this module does not constrain creation order.
        DataTarget restoreTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(RestoreUseCase.class), TransferManagerDefinition2.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(restoreTarget);
        }
        DataTarget extractDepositTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(ExtractDepositUseCase.class), SettingsStoreDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(extractDepositTarget);
        }
        DataTarget extractRestoreTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(ExtractRestoreUseCase.class), DeviceRepositoryDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(extractRestoreTarget);
        }
        // UserSessionStatus is written fully qualified here even though it is also imported; both
        // refer to the same class.
        DataTarget userSessionStatusTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(app.deposit.UserSessionStatus.class), PreferenceStoreDefinition2.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(userSessionStatusTarget);
        }
        DataTarget auMailAppCheckerTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(AuMailAppChecker.class), FileStoreDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(auMailAppCheckerTarget);
        }
        // Returns Unit because the module lambda is called only for its registration side effects.
        return Unit.INSTANCE;
    }
}
