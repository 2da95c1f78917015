package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretix.android.datatransfer.model.api.ModelInfoApi;

import app.transfer.ModelInfoRepository;

/**
 * Builds a ModelInfoRepository from Context, ModelInfoApi and SharedPreferences.
 */
public final class ModelInfoRepositoryDefinition extends nb.j_2 implements mb.p_2 {
    public static final ModelInfoRepositoryDefinition INSTANCE = new ModelInfoRepositoryDefinition();

    public ModelInfoRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (Context) scope.a(nb.x_2.a(Context.class), null, null);
        Object z = scope.a(nb.x_2.a(ModelInfoApi.class), null, null);
        // The preferences lookup runs inline as the last argument, so it happens after the other
        // two.
        return new ModelInfoRepository((Context) obj, (ModelInfoApi) z, (SharedPreferences) scope.a(nb.x_2.a(SharedPreferences.class), null, null));
    }
}
