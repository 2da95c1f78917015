/*
 * Builds ExtractDepositUseCase for the Koin container from nine scope lookups: Context,
 * SharedPreferences, SessionApi2, ServerStatusService, ContactsSyncService, MediaLocalDataSource,
 * MediaRepository, MultipartParser and BackupFileStore. DataLayerModule registers it as a
 * singleton, so the lookups run when it is first resolved, or at startup if the module is eager.
 * It takes the same inputs as DeviceRepositoryDefinition except that BackupFileStore replaces
 * FileService.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.deposit.ExtractDepositUseCase;
import app.device.MultipartParser;
import app.transfer.BackupFileStore;
import app.transfer.ContactsSyncService;
import app.transfer.MediaLocalDataSource;
import app.transfer.MediaRepository;
import app.transfer.ServerStatusService;
import app.transfer.SessionApi2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsStoreDefinition extends Lambda implements Function2 {
    public static final SettingsStoreDefinition INSTANCE = new SettingsStoreDefinition();

    public SettingsStoreDefinition() {
        super(2);
    }

    /**
     * The first six lookups are held in untyped locals and the last three are inlined. All of them
     * complete in source order before the constructor is called.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        Object objGet = qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Object objGet2 = qualifier.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        Object objGet3 = qualifier.get(Reflection.getOrCreateKotlinClass(SessionApi2.class), null, null);
        Object objGet4 = qualifier.get(Reflection.getOrCreateKotlinClass(ServerStatusService.class), null, null);
        Object objGet5 = qualifier.get(Reflection.getOrCreateKotlinClass(ContactsSyncService.class), null, null);
        Object objGet6 = qualifier.get(Reflection.getOrCreateKotlinClass(MediaLocalDataSource.class), null, null);
        // Each untyped local is cast only at this call, so a lookup result of the wrong type fails
        // here with ClassCastException.
        return new ExtractDepositUseCase((Context) objGet, (SharedPreferences) objGet2, (SessionApi2) objGet3, (ServerStatusService) objGet4, (ContactsSyncService) objGet5, (MediaLocalDataSource) objGet6, (MediaRepository) qualifier.get(Reflection.getOrCreateKotlinClass(MediaRepository.class), null, null), (MultipartParser) qualifier.get(Reflection.getOrCreateKotlinClass(MultipartParser.class), null, null), (BackupFileStore) qualifier.get(Reflection.getOrCreateKotlinClass(BackupFileStore.class), null, null));
    }
}
