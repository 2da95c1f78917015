package app.di;

import kotlin.jvm.internal.Intrinsics;
import bg.ApiFactory;
import com.lanretix.android.datatransfer.model.api.SessionApi;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition that produces the SessionApi implementation through the shared ApiFactory.
 */
public final class SessionApiDefinition extends Lambda implements TwoArgFunction {
    public static final SessionApiDefinition INSTANCE = new SessionApiDefinition();

    public SessionApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier receiver = (Qualifier) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Depends on the ApiFactory binding registered in ApiModule; the returned object is cast
        // to SessionApi.
        Object objCreate = ((ApiFactory) receiver.get(Reflection.kotlinClass(ApiFactory.class), null, null)).create(SessionApi.class);
        return (SessionApi) objCreate;
    }
}
