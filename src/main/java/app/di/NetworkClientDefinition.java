/*
 * Builds the OkHttpClient shared through Koin, with a request logging interceptor and connect,
 * read and write timeouts of 10 seconds each.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.logging.HttpLoggingInterceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import java.util.concurrent.TimeUnit;

public final class NetworkClientDefinition extends Lambda implements Function2 {
    public static final NetworkClientDefinition INSTANCE = new NetworkClientDefinition();

    public NetworkClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope receiver = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor's level is not set here, so it keeps the library default.
        HttpLoggingInterceptor requestInterceptor = new HttpLoggingInterceptor();
        builder.addInterceptor(requestInterceptor);
        // SECONDS is used for all three timeouts, so 10L below means ten seconds for connecting,
        // reading and writing alike.
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        builder.connectTimeout(10L, unit);
        builder.readTimeout(10L, unit);
        builder.writeTimeout(10L, unit);
        // build() copies the builder's settings into an immutable client.
        return builder.build();
    }
}
