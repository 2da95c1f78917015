/*
 * Builds ExtractRestoreUseCase for the Koin container from nine collaborators resolved in the
 * calling scope: Context, SessionApi2, MediaRepository, FileService, SharedPreferences,
 * ContactsSyncService, ServerStatusService, MediaLocalDataSource and MultipartParser.
 * DataLayerModule registers this creator as a Singleton definition. It therefore runs on first
 * lookup, or at startup when that module is eager.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import app.deposit.ExtractRestoreUseCase;
import app.device.MultipartParser;
import app.transfer.ContactsSyncService;
import app.transfer.FileService;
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

public final class DeviceRepositoryDefinition extends Lambda implements Function2 {
    public static final DeviceRepositoryDefinition INSTANCE = new DeviceRepositoryDefinition();

    public DeviceRepositoryDefinition() {
        super(2);
    }

    /**
     * The first seven lookups are stored in locals and the last two are inlined into the call. All
     * of them run in source order before the constructor, so a failing lookup throws before any
     * use case exists.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        Object objGet = qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Object objGet2 = qualifier.get(Reflection.getOrCreateKotlinClass(SessionApi2.class), null, null);
        Object objGet3 = qualifier.get(Reflection.getOrCreateKotlinClass(MediaRepository.class), null, null);
        Object objGet4 = qualifier.get(Reflection.getOrCreateKotlinClass(FileService.class), null, null);
        Object objGet5 = qualifier.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        Object objGet6 = qualifier.get(Reflection.getOrCreateKotlinClass(ContactsSyncService.class), null, null);
        Object objGet7 = qualifier.get(Reflection.getOrCreateKotlinClass(ServerStatusService.class), null, null);
        // The untyped locals are cast only at this call, so a lookup that returned the wrong type
        // fails here with ClassCastException.
        return new ExtractRestoreUseCase((Context) objGet, (SessionApi2) objGet2, (MediaRepository) objGet3, (FileService) objGet4, (SharedPreferences) objGet5, (ContactsSyncService) objGet6, (ServerStatusService) objGet7, (MediaLocalDataSource) qualifier.get(Reflection.getOrCreateKotlinClass(MediaLocalDataSource.class), null, null), (MultipartParser) qualifier.get(Reflection.getOrCreateKotlinClass(MultipartParser.class), null, null));
    }
}
