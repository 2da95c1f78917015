/*
 * Koin definition function that builds the MainViewModel, the widest consumer in these modules,
 * from eighteen dependencies resolved in constructor order. They span the transfer services in
 * DataModule, the device helpers in PrimaryModule, the shared SharedPreferences, and the use-case
 * types in the deposit package. Every argument must resolve; the first type with no definition
 * stops the build.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.DateUtils;
import app.device.MultipartParser;
import app.device.PermissionHelper;
import app.device.ReminderScheduler;
import app.deposit.MailAppChecker;
import app.deposit.DepositUseCase;
import app.deposit.ExtractDepositUseCase;
import app.deposit.ExtractRestoreUseCase;
import app.deposit.RestoreUseCase;
import app.deposit.UserSessionStatus;
import app.transfer.MediaLocalDataSource;
import app.transfer.ModelRepository;
import app.transfer.NoticeRepository;
import app.transfer.ServerStatusService;
import app.transfer.SessionApi2;
import app.transfer.SignInRepository;
import app.viewmodel.MainViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransferRepositoryDefinition extends Lambda<MainViewModel> implements Function2<Scope, ParametersHolder, MainViewModel> {
    public static final TransferRepositoryDefinition INSTANCE = new TransferRepositoryDefinition();

    /**
     * Arity 2 matches Koin's definition shape, taking the scope and the parameters.
     */
    public TransferRepositoryDefinition() { super(2); }

    @Override
    public MainViewModel invoke(Scope receiver, ParametersHolder it) {

        // Java evaluates these lookups strictly left to right, so the positions must match
        // MainViewModel's constructor. On first use this call can trigger the construction of
        // every singleton it names.
        return new MainViewModel(
                (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SessionApi2) receiver.get(Reflection.getOrCreateKotlinClass(SessionApi2.class), null, null),
                (ServerStatusService) receiver.get(Reflection.getOrCreateKotlinClass(ServerStatusService.class), null, null),
                (MediaLocalDataSource) receiver.get(Reflection.getOrCreateKotlinClass(MediaLocalDataSource.class), null, null),
                (ExtractRestoreUseCase) receiver.get(Reflection.getOrCreateKotlinClass(ExtractRestoreUseCase.class), null, null),
                (ExtractDepositUseCase) receiver.get(Reflection.getOrCreateKotlinClass(ExtractDepositUseCase.class), null, null),
                (SharedPreferences) receiver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (RestoreUseCase) receiver.get(Reflection.getOrCreateKotlinClass(RestoreUseCase.class), null, null),
                (UserSessionStatus) receiver.get(Reflection.getOrCreateKotlinClass(UserSessionStatus.class), null, null),
                (DepositUseCase) receiver.get(Reflection.getOrCreateKotlinClass(DepositUseCase.class), null, null),
                (MailAppChecker) receiver.get(Reflection.getOrCreateKotlinClass(MailAppChecker.class), null, null),
                (DateUtils) receiver.get(Reflection.getOrCreateKotlinClass(DateUtils.class), null, null),
                (NoticeRepository) receiver.get(Reflection.getOrCreateKotlinClass(NoticeRepository.class), null, null),
                (ModelRepository) receiver.get(Reflection.getOrCreateKotlinClass(ModelRepository.class), null, null),
                (SignInRepository) receiver.get(Reflection.getOrCreateKotlinClass(SignInRepository.class), null, null),
                (MultipartParser) receiver.get(Reflection.getOrCreateKotlinClass(MultipartParser.class), null, null),
                (ReminderScheduler) receiver.get(Reflection.getOrCreateKotlinClass(ReminderScheduler.class), null, null),
                (PermissionHelper) receiver.get(Reflection.getOrCreateKotlinClass(PermissionHelper.class), null, null)
        );
    }

}
