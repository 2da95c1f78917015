package app.di;

import android.content.Context;

import app.device.NotificationHelper;

/**
 * Despite the name, this builds a NotificationHelper. Its only dependency is the Context looked up
 * in the receiver scope.
 */
public final class ContextHelperDefinition extends nb.j_2 implements mb.p_2 {
    public static final ContextHelperDefinition INSTANCE = new ContextHelperDefinition();

    public ContextHelperDefinition() {
        super(2);
    }

    @Override
    public final Object u(Object receiver, Object argument) {
        yf.a_2 scope = (yf.a_2) receiver;
        vf.a_2 parameters = (vf.a_2) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "it");
        Object obj = (Context) scope.a(nb.x_2.a(Context.class), null, null);
        return new NotificationHelper((Context) obj);
    }
}
