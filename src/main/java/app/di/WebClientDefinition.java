package app.di;

import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import vf.ParametersHolder;
import wa.WebClient;
import yf.Qualifier;
import ya.ClientInterceptor;

/**
 * Singleton WebClient definition with one ClientInterceptor attached; it takes nothing from the
 * container.
 */
public final class WebClientDefinition extends Lambda implements TwoArgFunction {
    public static final WebClientDefinition INSTANCE = new WebClientDefinition();

    public WebClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier receiver = (Qualifier) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        WebClient.Builder builder = new WebClient.Builder();
        // The interceptor must be added before the builder is passed to the WebClient constructor
        // to be part of the built client.
        builder.addInterceptor(new ClientInterceptor());
        return new WebClient(builder);
    }
}
