/*
 * Assembles a MediaRepository2 from eight scope lookups, including types other definitions here
 * produce, such as the MediaPathResolver that ContentResolverDefinition creates. Each lookup uses
 * the unqualified default binding of its type. If any binding is missing, scope.get throws and
 * MediaRepository2 is never constructed.
 */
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

public final class MediaRepositoryDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MediaRepositoryDefinition2 INSTANCE = new MediaRepositoryDefinition2();

    public MediaRepositoryDefinition2() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        // Lookups run in source order, Context through MultipartParser, and a failure in one stops
        // the rest.
        Object obj = (Context) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Object z = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaApi.class), null, null);
        Object z2 = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaInfoDatabase.class), null, null);
        Object z3 = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DateUtils.class), null, null);
        Object z4 = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
        Object z5 = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppConfig.class), null, null);
        Object z6 = scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MultipartParser.class), null, null);
        // The positional casts must follow MediaRepository2's constructor order; MediaPathResolver
        // is resolved last, inline, after the MultipartParser.
        return new MediaRepository2((Context) obj, (MediaApi) z, (MediaInfoDatabase) z2, (DateUtils) z3, (ApiClient) z4, (AppConfig) z5, (MultipartParser) z6, (MediaPathResolver) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaPathResolver.class), null, null));
    }
}
