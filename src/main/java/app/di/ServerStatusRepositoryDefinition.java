package app.di;

import com.lanretix.android.datatransfer.model.api.ServerStatusApi;

import app.transfer.ApiClient;
import app.transfer.ServerStatusRepositoryImpl;

/**
 * Builds a ServerStatusRepositoryImpl from the ServerStatusApi and ApiClient looked up in the
 * receiver scope.
 */
public final class ServerStatusRepositoryDefinition extends nb.j_2 implements mb.p_2 {
    public static final ServerStatusRepositoryDefinition INSTANCE = new ServerStatusRepositoryDefinition();

    public ServerStatusRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (ServerStatusApi) scope.a(nb.x_2.a(ServerStatusApi.class), null, null);
        Object z = scope.a(nb.x_2.a(ApiClient.class), null, null);
        // A cast that disagrees with the looked-up class throws ClassCastException here, not at
        // lookup.
        return new ServerStatusRepositoryImpl((ServerStatusApi) obj, (ApiClient) z);
    }
}
