package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanretix.android.datatransfer.model.api.NoticeListApi;

import app.transfer.NoticeRepositoryImpl;

public final class NoticeListRepositoryDefinition extends nb.j_2 implements mb.p_2 {
    public static final NoticeListRepositoryDefinition INSTANCE = new NoticeListRepositoryDefinition();

    public NoticeListRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (Context) scope.a(nb.x_2.a(Context.class), null, null);
        // NoticeRepositoryImpl takes Context, SharedPreferences, then NoticeListApi, with the API
        // last. Java evaluates these inline lookups left to right.
        return new NoticeRepositoryImpl((Context) obj, (SharedPreferences) scope.a(nb.x_2.a(SharedPreferences.class), null, null), (NoticeListApi) scope.a(nb.x_2.a(NoticeListApi.class), null, null));
    }
}
