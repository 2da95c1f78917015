/*
 * Koin definition function that turns the Retrofit instance registered in the scope into an
 * implementation of the FileApi interface.
 */
package app.di;

import com.lanretix.android.datatransfer.model.api.FileApi;

import retrofit2.Retrofit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FileApiDefinition extends Lambda<FileApi> implements Function2<Scope, ParametersHolder, FileApi> {
    public static final FileApiDefinition INSTANCE = new FileApiDefinition();

    public FileApiDefinition() {
        super(2);
    }

    @Override
    public FileApi invoke(Scope receiver, ParametersHolder it) {
        Retrofit retrofitHelper = (Retrofit) receiver.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);

        // Retrofit.create returns a proxy whose base URL, client and converters all come from the
        // registered Retrofit. It throws IllegalArgumentException if FileApi is not an interface.
        return (FileApi) retrofitHelper.create(FileApi.class);
    }
}
