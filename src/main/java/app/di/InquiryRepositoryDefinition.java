/*
 * Builds an InquiryRepositoryImpl from two scope lookups: the InquiryApi made from ApiModule's
 * Retrofit, and an ApiClient.
 */
package app.di;

import app.transfer.ApiClient;
import app.transfer.InquiryRepositoryImpl;
import kotlin.jvm.internal.Intrinsics;
import com.lanretix.android.datatransfer.model.api.InquiryApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class InquiryRepositoryDefinition extends Lambda implements Function2 {
    public static final InquiryRepositoryDefinition INSTANCE = new InquiryRepositoryDefinition();

    public InquiryRepositoryDefinition() {
        super(2);
    }

    /**
     * Null-checks both arguments, then resolves InquiryApi and ApiClient by class with no
     * qualifier and passes them in that order. Each lookup throws if its type has no definition.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope qualifier = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(qualifier, "$this$single");
        Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
        return new InquiryRepositoryImpl((InquiryApi) qualifier.get(Reflection.getOrCreateKotlinClass(InquiryApi.class), null, null), (ApiClient) qualifier.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null));
    }
}
