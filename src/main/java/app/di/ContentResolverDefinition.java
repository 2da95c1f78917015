package app.di;

import android.content.ContentResolver;

import app.device.MediaPathResolver;

/**
 * Despite the name, this builds a MediaPathResolver that wraps the ContentResolver looked up in
 * the receiver scope.
 */
public final class ContentResolverDefinition extends nb.j_2 implements mb.p_2 {
    public static final ContentResolverDefinition INSTANCE = new ContentResolverDefinition();

    public ContentResolverDefinition() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (ContentResolver) scope.a(nb.x_2.a(ContentResolver.class), null, null);
        return new MediaPathResolver((ContentResolver) obj);
    }
}
