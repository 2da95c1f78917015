/*
 * Koin definition function that builds a DepositUseCase from eleven dependencies resolved out of
 * the same scope. Context and SharedPreferences come first and last. DateUtils, MediaPathResolver,
 * MultipartParser and AppConfig are PrimaryModule singletons. The five transfer services are
 * DataModule singletons.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.AppConfig;
import app.device.DateUtils;
import app.device.MediaPathResolver;
import app.device.MultipartParser;
import app.deposit.DepositUseCase;
import app.transfer.BackupFileStore;
import app.transfer.ContactsSyncService;
import app.transfer.FileService;
import app.transfer.MediaRepository;
import app.transfer.ServerStatusService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MediaRepositoryDefinition extends Lambda<DepositUseCase> implements Function2<Scope, ParametersHolder, DepositUseCase> {
    public static final MediaRepositoryDefinition INSTANCE = new MediaRepositoryDefinition();

    public MediaRepositoryDefinition() {
        super(2);
    }

    @Override
    public DepositUseCase invoke(Scope receiver, ParametersHolder it) {

        // Java evaluates arguments left to right, so the lookups run in this order, and the first
        // type with no definition stops the build with a Koin exception. The order must match the
        // DepositUseCase constructor.
        return new DepositUseCase(
                (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (DateUtils) receiver.get(Reflection.getOrCreateKotlinClass(DateUtils.class), null, null),
                (MediaPathResolver) receiver.get(Reflection.getOrCreateKotlinClass(MediaPathResolver.class), null, null),
                (MultipartParser) receiver.get(Reflection.getOrCreateKotlinClass(MultipartParser.class), null, null),
                (AppConfig) receiver.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null),
                (ServerStatusService) receiver.get(Reflection.getOrCreateKotlinClass(ServerStatusService.class), null, null),
                (MediaRepository) receiver.get(Reflection.getOrCreateKotlinClass(MediaRepository.class), null, null),
                (ContactsSyncService) receiver.get(Reflection.getOrCreateKotlinClass(ContactsSyncService.class), null, null),
                (FileService) receiver.get(Reflection.getOrCreateKotlinClass(FileService.class), null, null),
                (BackupFileStore) receiver.get(Reflection.getOrCreateKotlinClass(BackupFileStore.class), null, null),
                (SharedPreferences) receiver.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null)
        );
    }
}
