package app.di;

import app.deposit.MailAppChecker;
import app.deposit.DepositUseCase;
import app.deposit.ExtractDepositUseCase;
import app.deposit.ExtractRestoreUseCase;
import app.deposit.RestoreUseCase;
import app.deposit.UserSessionStatus;
import app.util.Configurator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import org.koin.core.definition.BeanDefinition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

/**
 * Module body registering the use-case singletons and their helpers in the root scope.
 */
public final class DataLayerModule extends Lambda implements Function1 {
    public static final DataLayerModule INSTANCE = new DataLayerModule();

    public DataLayerModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Module moduleDeclaration = (Module) obj;
        Intrinsics.checkParameterIsNotNull(moduleDeclaration, "$this$module");
        // The trailing 1 selects the singleton kind, matching the "$this$single" receivers checked
        // in each definition.
        SingleInstanceFactory depositTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DepositUseCase.class), null, MediaRepositoryDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        // A target is queued for eager creation only when the module was declared createdAtStart;
        // otherwise it is built on first lookup.
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(depositTarget);
        }
        // RestoreUseCase and the other use cases resolve their dependencies lazily, so
        // registration order within this module does not constrain creation order.
        SingleInstanceFactory restoreTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RestoreUseCase.class), null, TransferManagerDefinition2.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(restoreTarget);
        }
        SingleInstanceFactory extractDepositTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExtractDepositUseCase.class), null, SettingsStoreDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(extractDepositTarget);
        }
        SingleInstanceFactory extractRestoreTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExtractRestoreUseCase.class), null, DeviceRepositoryDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(extractRestoreTarget);
        }
        // UserSessionStatus is written fully qualified here even though it is also imported; both
        // refer to the same class.
        SingleInstanceFactory userSessionStatusTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(app.deposit.UserSessionStatus.class), null, PreferenceStoreDefinition2.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(userSessionStatusTarget);
        }
        SingleInstanceFactory auMailAppCheckerTarget = Configurator.createAndConfigure(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MailAppChecker.class), null, FileStoreDefinition.INSTANCE, org.koin.core.definition.Kind.Singleton, kotlin.collections.CollectionsKt.emptyList()), moduleDeclaration);
        if (moduleDeclaration.get_createdAtStart()) {
            moduleDeclaration.getEagerInstances().add(auMailAppCheckerTarget);
        }
        // Returns Unit because the module lambda is called only for its registration side effects.
        return Unit.INSTANCE;
    }
}
