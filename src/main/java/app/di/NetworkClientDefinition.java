package app.di;

import kotlin.jvm.internal.Intrinsics;
import ef.RequestInterceptor;
import mb.TwoArgFunction;
import nb.Lambda;
import se.NetworkClient;
import te.Timeouts;
import vf.ParametersHolder;
import yf.Qualifier;
import java.util.concurrent.TimeUnit;

/**
 * Singleton NetworkClient definition with one RequestInterceptor and the default connect, read and
 * write timeouts.
 */
public final class NetworkClientDefinition extends Lambda implements TwoArgFunction {
    public static final NetworkClientDefinition INSTANCE = new NetworkClientDefinition();

    public NetworkClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier receiver = (Qualifier) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        NetworkClient.Builder builder = new NetworkClient.Builder();
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        builder.interceptors.add(requestInterceptor);
        // The unit is checked for null but not passed on; the three timeouts come from
        // Timeouts.defaultTimeout() alone.
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        builder.connectTimeout = Timeouts.defaultTimeout();
        builder.readTimeout = Timeouts.defaultTimeout();
        builder.writeTimeout = Timeouts.defaultTimeout();
        // Builder settings take effect only because they are applied before the NetworkClient is
        // constructed from the builder.
        return new NetworkClient(builder);
    }
}
