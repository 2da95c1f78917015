package app.di;

import app.util.Configurator;
import kotlin.jvm.internal.Intrinsics;
import bg.ApiFactory;
import callback.RequestSource;
import com.lanretix.android.datatransfer.model.api.FileApi;
import com.lanretix.android.datatransfer.model.api.InquiryApi;
import com.lanretix.android.datatransfer.model.api.MediaApi;
import com.lanretix.android.datatransfer.model.api.ModelInfoApi;
import com.lanretix.android.datatransfer.model.api.NoticeListApi;
import com.lanretix.android.datatransfer.model.api.ServerStatusApi;
import com.lanretix.android.datatransfer.model.api.SessionApi;
import com.lanretix.android.datatransfer.model.api.StatusApi;
import com.lanretix.android.datatransfer.model.api.VersionInfoApi;
import bb.Unit;
import mb.OneArgFunction;
import nb.Lambda;
import nb.Reflection;
import se.NetworkClient;
import sf.DataTarget;
import sf.SingleDataTarget;
import uf.TargetConsumer;
import wa.WebClient;
import xf.ScopeDefs;

/**
 * Module body registering ApiFactory, the API interfaces built from it, and the HTTP clients.
 */
public final class ApiModule extends Lambda implements OneArgFunction {
    public static final ApiModule INSTANCE = new ApiModule();

    public ApiModule() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        TargetConsumer moduleDeclaration = (TargetConsumer) obj;
        Intrinsics.checkParameterIsNotNull(moduleDeclaration, "$this$module");
        // ApiFactory is registered with kind 2, unlike the kind 1 used for every other target
        // here.
        RequestSource requestSource = new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(ApiFactory.class), AuCloudRetrofitProvider.INSTANCE, 2);
        // It is added directly as a SingleDataTarget, bypassing Configurator and the
        // createdAtStart eager list, so it is never queued for eager creation from this module.
        moduleDeclaration.add(new SingleDataTarget(requestSource));
        // Each API definition after this resolves ApiFactory, so removing the binding above breaks
        // every API interface registered below.
        DataTarget fileApiTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(FileApi.class), FileApiDefinition.INSTANCE, 1), moduleDeclaration);
        // Eager queuing is controlled by the module-level createdAtStart flag, so all kind 1
        // targets in this module are either all eager or all lazy.
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(fileApiTarget);
        }
        DataTarget mediaApiTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(MediaApi.class), MediaApiDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(mediaApiTarget);
        }
        DataTarget serverStatusApiTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(ServerStatusApi.class), ServerStatusApiDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(serverStatusApiTarget);
        }
        DataTarget sessionApiTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(SessionApi.class), SessionApiDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(sessionApiTarget);
        }
        DataTarget statusApiTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(StatusApi.class), StatusApiDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(statusApiTarget);
        }
        DataTarget inquiryApiTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(InquiryApi.class), InquiryApiDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(inquiryApiTarget);
        }
        // WebClient and NetworkClient are independent singletons; neither definition resolves the
        // other or ApiFactory.
        DataTarget webClientTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(WebClient.class), WebClientDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(webClientTarget);
        }
        DataTarget networkClientTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(NetworkClient.class), NetworkClientDefinition.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(networkClientTarget);
        }
        // ModelInfoApi, NoticeListApi and VersionInfoApi use provider definitions declared
        // elsewhere, registered the same way as the API definitions above.
        DataTarget modelInfoApiTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(ModelInfoApi.class), ModelInfoApiProvider.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(modelInfoApiTarget);
        }
        DataTarget noticeListApiTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(NoticeListApi.class), NoticeListApiProvider.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(noticeListApiTarget);
        }
        DataTarget versionInfoApiTarget = Configurator.createAndConfigure(new RequestSource(ScopeDefs.ROOT, Reflection.kotlinClass(VersionInfoApi.class), VersionInfoApiProvider.INSTANCE, 1), moduleDeclaration);
        if (moduleDeclaration.createdAtStart) {
            moduleDeclaration.eagerTargets.add(versionInfoApiTarget);
        }
        // Returns Unit because the module lambda is used only for its registration side effects.
        return Unit.INSTANCE;
    }
}
