package app.di;

import com.lanretix.android.datatransfer.model.api.MediaApi;

import http.RetrofitWrapper;
import functions.TwoArgFunction;
import runtime.Lambda;
import runtime.Reflection;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Creates MediaApi from the scope's RetrofitWrapper, which is shared with FileApiDefinition.
 */
public final class MediaApiDefinition extends Lambda implements TwoArgFunction<Scope, ParametersHolder, MediaApi> {
    public static final MediaApiDefinition INSTANCE = new MediaApiDefinition();

    public MediaApiDefinition() {
        super(2);
    }

    @Override
    public MediaApi invoke(Scope receiver, ParametersHolder it) {
        RetrofitWrapper retrofitHelper = (RetrofitWrapper) receiver.get(Reflection.getOrCreateKotlinClass(RetrofitWrapper.class), null, null);
        // The cast relies on the wrapper returning an implementation of the requested interface.
        return (MediaApi) retrofitHelper.create(MediaApi.class);
    }
}
