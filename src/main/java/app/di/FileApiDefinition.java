package app.di;

import com.lanretix.android.datatransfer.model.api.FileApi;

import http.RetrofitWrapper;
import functions.TwoArgFunction;
import runtime.Lambda;
import runtime.Reflection;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Creates FileApi through the shared RetrofitWrapper. RetrofitWrapper must be bound in a loaded
 * module.
 */
public final class FileApiDefinition extends Lambda implements TwoArgFunction<Scope, ParametersHolder, FileApi> {
    public static final FileApiDefinition INSTANCE = new FileApiDefinition();

    public FileApiDefinition() {
        super(2);
    }

    @Override
    public FileApi invoke(Scope receiver, ParametersHolder it) {
        RetrofitWrapper retrofitHelper = (RetrofitWrapper) receiver.get(Reflection.getOrCreateKotlinClass(RetrofitWrapper.class), null, null);

        // Each invoke asks the wrapper for a new proxy. Single registration keeps it to one
        // instance.
        return (FileApi) retrofitHelper.create(FileApi.class);
    }
}
