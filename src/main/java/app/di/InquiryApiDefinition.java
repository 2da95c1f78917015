/*
 * Koin creator that turns the scope's Retrofit instance into an InquiryApi implementation;
 * ApiModule registers it as the InquiryApi singleton.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import com.lanretix.android.datatransfer.model.api.InquiryApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class InquiryApiDefinition extends Lambda implements Function2 {
    public static final InquiryApiDefinition INSTANCE = new InquiryApiDefinition();

    public InquiryApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope receiver = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Retrofit.create builds a dynamic proxy for the interface, so the base URL, client and
        // converters all come from whichever Retrofit the scope supplies.
        Object objCreate = ((Retrofit) receiver.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(InquiryApi.class);
        return (InquiryApi) objCreate;
    }
}
