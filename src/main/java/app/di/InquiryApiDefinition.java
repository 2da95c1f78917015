package app.di;

import kotlin.jvm.internal.Intrinsics;
import bg.ApiFactory;
import com.lanretix.android.datatransfer.model.api.InquiryApi;
import mb.TwoArgFunction;
import nb.Lambda;
import nb.Reflection;
import vf.ParametersHolder;
import yf.Qualifier;

/**
 * Singleton definition that produces the InquiryApi implementation through the shared ApiFactory.
 */
public final class InquiryApiDefinition extends Lambda implements TwoArgFunction {
    public static final InquiryApiDefinition INSTANCE = new InquiryApiDefinition();

    public InquiryApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Qualifier receiver = (Qualifier) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        Intrinsics.checkParameterIsNotNull(receiver, "$this$single");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // InquiryRepositoryImpl resolves InquiryApi by type, so this binding must stay registered
        // for that repository to build.
        Object objCreate = ((ApiFactory) receiver.get(Reflection.kotlinClass(ApiFactory.class), null, null)).create(InquiryApi.class);
        return (InquiryApi) objCreate;
    }
}
