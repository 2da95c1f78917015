package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.deposit.RestoreUseCase;
import app.device.AppConfig;
import app.device.DateUtils;
import app.device.MultipartParser;
import app.transfer.BackupFileStore;
import app.transfer.ContactsSyncService;
import app.transfer.FileService;
import app.transfer.MediaRepository;
import app.transfer.ModelRepository;
import app.transfer.ServerStatusService;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Builds the RestoreUseCase singleton from eleven dependencies, each resolved from the container
 * by type with no qualifier and no parameters.
 */
public final class TransferManagerDefinition2 extends Lambda implements TwoArgFunction {
    public static final TransferManagerDefinition2 INSTANCE = new TransferManagerDefinition2();

    public TransferManagerDefinition2() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Each get call resolves by class only, so every dependency type here must be registered
        // exactly once in some loaded module or resolution fails at creation time.
        Object objGet = qualifier.get(Reflection.kotlinClass(Context.class), null, null);
        Object objGet2 = qualifier.get(Reflection.kotlinClass(ContactsSyncService.class), null, null);
        Object objGet3 = qualifier.get(Reflection.kotlinClass(ServerStatusService.class), null, null);
        Object objGet4 = qualifier.get(Reflection.kotlinClass(MediaRepository.class), null, null);
        Object objGet5 = qualifier.get(Reflection.kotlinClass(FileService.class), null, null);
        Object objGet6 = qualifier.get(Reflection.kotlinClass(BackupFileStore.class), null, null);
        Object objGet7 = qualifier.get(Reflection.kotlinClass(ModelRepository.class), null, null);
        // Constructor argument order must match RestoreUseCase's parameter list; the casts follow
        // that order, so reordering the get calls without reordering the casts would throw
        // ClassCastException.
        return new RestoreUseCase((Context) objGet, (ContactsSyncService) objGet2, (ServerStatusService) objGet3, (MediaRepository) objGet4, (FileService) objGet5, (BackupFileStore) objGet6, (ModelRepository) objGet7, (SharedPreferences) qualifier.get(Reflection.kotlinClass(SharedPreferences.class), null, null), (MultipartParser) qualifier.get(Reflection.kotlinClass(MultipartParser.class), null, null), (DateUtils) qualifier.get(Reflection.kotlinClass(DateUtils.class), null, null), (AppConfig) qualifier.get(Reflection.kotlinClass(AppConfig.class), null, null));
    }
}
