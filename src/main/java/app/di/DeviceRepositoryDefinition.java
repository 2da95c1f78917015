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
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Builds the ExtractRestoreUseCase singleton from nine container-resolved dependencies.
 */
public final class DeviceRepositoryDefinition extends Lambda implements TwoArgFunction {
    public static final DeviceRepositoryDefinition INSTANCE = new DeviceRepositoryDefinition();

    public DeviceRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Every lookup is unqualified and parameterless, so only one binding per type may exist in
        // the loaded modules.
        Object objGet = qualifier.get(Reflection.kotlinClass(Context.class), null, null);
        Object objGet2 = qualifier.get(Reflection.kotlinClass(SessionApi2.class), null, null);
        Object objGet3 = qualifier.get(Reflection.kotlinClass(MediaRepository.class), null, null);
        Object objGet4 = qualifier.get(Reflection.kotlinClass(FileService.class), null, null);
        Object objGet5 = qualifier.get(Reflection.kotlinClass(SharedPreferences.class), null, null);
        Object objGet6 = qualifier.get(Reflection.kotlinClass(ContactsSyncService.class), null, null);
        Object objGet7 = qualifier.get(Reflection.kotlinClass(ServerStatusService.class), null, null);
        // Casts must line up with the ExtractRestoreUseCase constructor order; the last two
        // dependencies are resolved inline after the seven locals.
        return new ExtractRestoreUseCase((Context) objGet, (SessionApi2) objGet2, (MediaRepository) objGet3, (FileService) objGet4, (SharedPreferences) objGet5, (ContactsSyncService) objGet6, (ServerStatusService) objGet7, (MediaLocalDataSource) qualifier.get(Reflection.kotlinClass(MediaLocalDataSource.class), null, null), (MultipartParser) qualifier.get(Reflection.kotlinClass(MultipartParser.class), null, null));
    }
}
