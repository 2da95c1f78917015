package app.di;

import com.lanretix.android.datatransfer.model.api.FileApi;

import app.transfer.ApiClient;
import app.transfer.FileRepositoryImpl;

/**
 * Builds a FileRepositoryImpl from the FileApi and ApiClient looked up in the receiver scope.
 */
public final class FileRepositoryDefinition extends nb.j_2 implements mb.p_2 {
    public static final FileRepositoryDefinition INSTANCE = new FileRepositoryDefinition();

    public FileRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (FileApi) scope.a(nb.x_2.a(FileApi.class), null, null);
        Object z = scope.a(nb.x_2.a(ApiClient.class), null, null);
        // The casts are checked only at run time, so each must name the class its value was looked
        // up by.
        return new FileRepositoryImpl((FileApi) obj, (ApiClient) z);
    }
}
