package app.di;

import kotlin.jvm.internal.Intrinsics;
import bg.ApiFactory;
import com.lanretix.android.datatransfer.model.api.StatusApi;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition that produces the StatusApi implementation through the shared ApiFactory.
 */
public final class StatusApiDefinition extends Lambda implements TwoArgFunction {
    public static final StatusApiDefinition INSTANCE = new StatusApiDefinition();

    public StatusApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier receiver = (Qualifier) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Requires the ApiFactory binding from ApiModule to be present when this singleton is
        // first resolved.
        Object objCreate = ((ApiFactory) receiver.get(Reflection.kotlinClass(ApiFactory.class), null, null)).create(StatusApi.class);
        return (StatusApi) objCreate;
    }
}
