package app.di;

import kotlin.jvm.internal.Intrinsics;
import bg.ApiFactory;
import com.lanretix.android.datatransfer.model.api.ServerStatusApi;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition that produces the ServerStatusApi implementation through the shared
 * ApiFactory.
 */
public final class ServerStatusApiDefinition extends Lambda implements TwoArgFunction {
    public static final ServerStatusApiDefinition INSTANCE = new ServerStatusApiDefinition();

    public ServerStatusApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier receiver = (Qualifier) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // ApiFactory is itself resolved from the container, so its definition must be available
        // before this singleton is first requested.
        Object objCreate = ((ApiFactory) receiver.get(Reflection.kotlinClass(ApiFactory.class), null, null)).create(ServerStatusApi.class);
        return (ServerStatusApi) objCreate;
    }
}
