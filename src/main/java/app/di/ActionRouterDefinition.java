/*
 * Builds a MediaStoreRepository for the dependency container. It resolves a Context, a
 * MediaPathResolver and a StorageProvider from the calling Koin scope and passes them to the
 * constructor in that order.
 */
package app.di;

import android.content.Context;
import app.device.MediaPathResolver;
import app.device.StorageProvider;
import app.transfer.MediaStoreRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ActionRouterDefinition extends Lambda implements Function2 {
    /**
     * Shared instance with no fields, so one object can serve every resolution.
     */
    public static final ActionRouterDefinition INSTANCE = new ActionRouterDefinition();

    public ActionRouterDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Each get looks up its type by class with no qualifier and no parameters, and Koin throws
        // if that type has no definition the scope can reach.
        return new MediaStoreRepository((Context) qualifier.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (MediaPathResolver) qualifier.get(Reflection.getOrCreateKotlinClass(MediaPathResolver.class), null, null), (StorageProvider) qualifier.get(Reflection.getOrCreateKotlinClass(StorageProvider.class), null, null));
    }
}
