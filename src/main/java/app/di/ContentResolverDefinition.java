/*
 * Builds a MediaPathResolver around the ContentResolver resolved from the calling Koin scope. The
 * single INSTANCE holds no state, so one object can serve every call, and
 * MediaRepositoryDefinition2 also asks its scope for a MediaPathResolver.
 */
package app.di;

import android.content.ContentResolver;

import app.device.MediaPathResolver;

public final class ContentResolverDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ContentResolverDefinition INSTANCE = new ContentResolverDefinition();

    public ContentResolverDefinition() {
        // Arity 2 matches the Function2 contract: the receiver scope first, then the parameters
        // holder.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (ContentResolver) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentResolver.class), null, null);
        return new MediaPathResolver((ContentResolver) obj);
    }
}
