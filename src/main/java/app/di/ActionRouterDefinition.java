package app.di;

import android.content.Context;
import app.device.MediaPathResolver;
import app.device.StorageProvider;
import app.transfer.MediaStoreRepository;
import kotlin.jvm.internal.Intrinsics;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for MediaStoreRepository, built from Context, MediaPathResolver and
 * StorageProvider.
 */
public final class ActionRouterDefinition extends Lambda implements TwoArgFunction {
    public static final ActionRouterDefinition INSTANCE = new ActionRouterDefinition();

    public ActionRouterDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // Argument order must match the MediaStoreRepository constructor; all three are
        // unqualified type lookups.
        return new MediaStoreRepository((Context) qualifier.get(Reflection.kotlinClass(Context.class), null, null), (MediaPathResolver) qualifier.get(Reflection.kotlinClass(MediaPathResolver.class), null, null), (StorageProvider) qualifier.get(Reflection.kotlinClass(StorageProvider.class), null, null));
    }
}
