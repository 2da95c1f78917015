/*
 * Koin definition function that builds a MediaApi client from the scope's registered Retrofit
 * instance.
 */
package app.di;

import com.lanretix.android.datatransfer.model.api.MediaApi;

import retrofit2.Retrofit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MediaApiDefinition extends Lambda<MediaApi> implements Function2<Scope, ParametersHolder, MediaApi> {
    public static final MediaApiDefinition INSTANCE = new MediaApiDefinition();

    public MediaApiDefinition() {
        super(2);
    }

    @Override
    public MediaApi invoke(Scope receiver, ParametersHolder it) {
        Retrofit retrofitHelper = (Retrofit) receiver.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        // The proxy sends each call through the shared Retrofit configuration. Creating it
        // performs no network work; requests start only when its methods are invoked.
        return (MediaApi) retrofitHelper.create(MediaApi.class);
    }
}
