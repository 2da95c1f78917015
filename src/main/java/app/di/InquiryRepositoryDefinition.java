package app.di;

import app.transfer.ApiClient;
import app.transfer.InquiryRepositoryImpl;
import kotlin.jvm.internal.Intrinsics;
import com.lanretix.android.datatransfer.model.api.InquiryApi;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition for InquiryRepositoryImpl, combining the InquiryApi binding with an
 * ApiClient.
 */
public final class InquiryRepositoryDefinition extends Lambda implements TwoArgFunction {
    public static final InquiryRepositoryDefinition INSTANCE = new InquiryRepositoryDefinition();

    public InquiryRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier qualifier = (Qualifier) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        // ApiClient is a factory binding, so this singleton holds its own ApiClient created once
        // on first resolution.
        return new InquiryRepositoryImpl((InquiryApi) qualifier.get(Reflection.kotlinClass(InquiryApi.class), null, null), (ApiClient) qualifier.get(Reflection.kotlinClass(ApiClient.class), null, null));
    }
}
