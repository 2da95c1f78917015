package app.di;

import android.content.Context;

import com.lanretix.android.datatransfer.model.MediaInfoDatabase;
import com.lanretix.android.datatransfer.model.api.MediaApi;

import app.device.AppConfig;
import app.device.DateUtils;
import app.device.MediaPathResolver;
import app.device.MultipartParser;
import app.transfer.ApiClient;
import app.transfer.MediaRepository2;

/**
 * Builds a MediaRepository2 from eight values looked up in the receiver scope, one lookup per
 * constructor parameter.
 */
public final class MediaRepositoryDefinition2 extends nb.j_2 implements mb.p_2 {
    public static final MediaRepositoryDefinition2 INSTANCE = new MediaRepositoryDefinition2();

    public MediaRepositoryDefinition2() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (Context) scope.a(nb.x_2.a(Context.class), null, null);
        Object z = scope.a(nb.x_2.a(MediaApi.class), null, null);
        Object z2 = scope.a(nb.x_2.a(MediaInfoDatabase.class), null, null);
        Object z3 = scope.a(nb.x_2.a(DateUtils.class), null, null);
        Object z4 = scope.a(nb.x_2.a(ApiClient.class), null, null);
        Object z5 = scope.a(nb.x_2.a(AppConfig.class), null, null);
        Object z6 = scope.a(nb.x_2.a(MultipartParser.class), null, null);
        // Arguments go in the order Context, MediaApi, MediaInfoDatabase, DateUtils, ApiClient,
        // AppConfig, MultipartParser, MediaPathResolver. A cast that disagrees with its lookup
        // class throws ClassCastException at run time.
        return new MediaRepository2((Context) obj, (MediaApi) z, (MediaInfoDatabase) z2, (DateUtils) z3, (ApiClient) z4, (AppConfig) z5, (MultipartParser) z6, (MediaPathResolver) scope.a(nb.x_2.a(MediaPathResolver.class), null, null));
    }
}
