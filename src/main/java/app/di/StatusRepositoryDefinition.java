package app.di;

import com.lanretix.android.datatransfer.model.api.StatusApi;

import app.transfer.ApiClient;
import app.transfer.StatusInfoRepositoryImpl;

/**
 * Builds a StatusInfoRepositoryImpl from the StatusApi and ApiClient looked up in the receiver
 * scope. Each cast must match the class it was looked up by.
 */
public final class StatusRepositoryDefinition extends nb.j_2 implements mb.p_2 {
    public static final StatusRepositoryDefinition INSTANCE = new StatusRepositoryDefinition();

    public StatusRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (StatusApi) scope.a(nb.x_2.a(StatusApi.class), null, null);
        Object z = scope.a(nb.x_2.a(ApiClient.class), null, null);
        return new StatusInfoRepositoryImpl((StatusApi) obj, (ApiClient) z);
    }
}
