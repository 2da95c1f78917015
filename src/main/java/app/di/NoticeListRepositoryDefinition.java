/*
 * Creates a NoticeRepositoryImpl from the scope's Context, SharedPreferences and NoticeListApi
 * bindings; the parameters holder is only null-checked.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretix.android.datatransfer.model.api.NoticeListApi;

import app.transfer.NoticeRepositoryImpl;

public final class NoticeListRepositoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final NoticeListRepositoryDefinition INSTANCE = new NoticeListRepositoryDefinition();

    public NoticeListRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) argument;
        // Both arguments are checked before any lookup, so a null argument fails here with its
        // parameter name, not inside a scope call.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (Context) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // SharedPreferences and then NoticeListApi are resolved inline after the Context;
        // NoticeRepositoryImpl takes the API last, whereas ModelInfoRepository takes its API
        // before SharedPreferences.
        return new NoticeRepositoryImpl((Context) obj, (SharedPreferences) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (NoticeListApi) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NoticeListApi.class), null, null));
    }
}
