/*
 * Builds RestoreUseCase, which has the largest constructor among the creators here, from eleven
 * scope lookups: Context, ContactsSyncService, ServerStatusService, MediaRepository, FileService,
 * BackupFileStore, ModelRepository, SharedPreferences, MultipartParser, DateUtils and AppConfig.
 * DataLayerModule registers it as a singleton, so all eleven are resolved together on first
 * lookup, or at startup when that module is eager. The creators shown for DateUtils,
 * MultipartParser and AppConfig build them from a Context or from nothing.
 */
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransferManagerDefinition2 extends Lambda implements Function2 {
    public static final TransferManagerDefinition2 INSTANCE = new TransferManagerDefinition2();

    public TransferManagerDefinition2() {
        super(2);
    }

    /**
     * The scope and the parameters are null-checked first, and the parameters are not used after
     * that. The first seven lookups go into untyped locals and the last four are inlined, all in
     * source order.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        Object objGet = qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Object objGet2 = qualifier.get(Reflection.getOrCreateKotlinClass(ContactsSyncService.class), null, null);
        Object objGet3 = qualifier.get(Reflection.getOrCreateKotlinClass(ServerStatusService.class), null, null);
        Object objGet4 = qualifier.get(Reflection.getOrCreateKotlinClass(MediaRepository.class), null, null);
        Object objGet5 = qualifier.get(Reflection.getOrCreateKotlinClass(FileService.class), null, null);
        Object objGet6 = qualifier.get(Reflection.getOrCreateKotlinClass(BackupFileStore.class), null, null);
        Object objGet7 = qualifier.get(Reflection.getOrCreateKotlinClass(ModelRepository.class), null, null);
        // Each local is cast only at this call, so a lookup result of the wrong type shows up here
        // as a ClassCastException.
        return new RestoreUseCase((Context) objGet, (ContactsSyncService) objGet2, (ServerStatusService) objGet3, (MediaRepository) objGet4, (FileService) objGet5, (BackupFileStore) objGet6, (ModelRepository) objGet7, (SharedPreferences) qualifier.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (MultipartParser) qualifier.get(Reflection.getOrCreateKotlinClass(MultipartParser.class), null, null), (DateUtils) qualifier.get(Reflection.getOrCreateKotlinClass(DateUtils.class), null, null), (AppConfig) qualifier.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null));
    }
}
