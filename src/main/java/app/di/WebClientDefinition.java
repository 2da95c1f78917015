/*
 * Koin creator that builds the shared Moshi instance with a KotlinJsonAdapterFactory registered;
 * ApiModule registers it under Moshi as a singleton.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import com.squareup.moshi.Moshi;
import org.koin.core.scope.Scope;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class WebClientDefinition extends Lambda implements Function2 {
    public static final WebClientDefinition INSTANCE = new WebClientDefinition();

    public WebClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope receiver = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        Moshi.Builder builder = new Moshi.Builder();
        // Factories added through the builder are consulted before Moshi's built-in adapters, so
        // Kotlin classes are handled by reflection over their Kotlin metadata.
        builder.add(new KotlinJsonAdapterFactory());
        return builder.build();
    }
}
