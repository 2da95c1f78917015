package app.ui.callbacks;

import android.content.Context;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.fragment.TransferOtherDataFragment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.navigation.fragment.NavHostFragment;

import app.device.TransferStarter;

@hb.e_2(c = "com.lanretix.android.datatransfer.view.fragment.TransferOtherDataFragment$rcsStatusCheck$1", f = "TransferOtherDataFragment.kt", l = {}, m = "invokeSuspend")
public final class RcsStatusCheckCoroutine extends hb.i_2 implements mb.p_2 {
    public final TransferOtherDataFragment fragment;

    // Timeout error path: clears loading, opens the SMS error dialog and reports code DT002.
    public static void showTimeoutError(TransferOtherDataFragment fragment) {
        fragment.getViewModel().setLoading(false);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog);
        fragment.getViewModel().errorMessage.setValue(fragment.getString(R.string.error_message_sms_timeout));
        fragment.getViewModel().errorCode.setValue("DT002");
    }

    public RcsStatusCheckCoroutine(TransferOtherDataFragment transferOtherDataFragment, fb.d_2<? super RcsStatusCheckCoroutine> completion) {
        super(completion);
        this.fragment = transferOtherDataFragment;
    }

    @Override
    public final fb.d_2<bb.o> a(Object value, fb.d_2<?> completion) {
        return (fb.d_2<bb.o>) (fb.d_2) new RcsStatusCheckCoroutine(this.fragment, (fb.d_2) completion);
    }

    @Override
    public final Object u(Object scope, Object completion) {
        RcsStatusCheckCoroutine rcsStatusCheckCoroutine = new RcsStatusCheckCoroutine(this.fragment, (fb.d_2) completion);
        bb.o unit = bb.o.a;
        rcsStatusCheckCoroutine.f(unit);
        return unit;
    }

    // Registers the status receiver, starts the transfer, then waits up to 10 seconds for the
    // receiver to count the latch down.
    @Override
    public final Object f(Object result) {
        Context j = this.fragment.j();
        if (j != null) {
            y1.a_2 manager = y1.a_2.a(j);
            if (manager != null) {
                manager.b(this.fragment.rcsResultReceiver, this.fragment.statusFilter);
            }
        }
        // A fresh latch is made on every run. A response that arrives before this line counts down
        // the old one and is lost.
        this.fragment.statusLatch = new CountDownLatch(1);
        try {
            this.fragment.getViewModel().setLoading(true);
            TransferStarter.start(this.fragment.requireContext());
            // The await result is ignored. The latch count checked afterwards is what tells a
            // timeout from a reply.
            this.fragment.statusLatch.await(10000L, TimeUnit.MILLISECONDS);
        } catch (Throwable error) {
            Context j2 = this.fragment.j();
            if (j2 != null) {
                y1.a_2 manager2 = y1.a_2.a(j2);
                if (manager2 != null) {
                    manager2.d(this.fragment.rcsResultReceiver);
                }
            }
            if (this.fragment.statusLatch.getCount() > 0) {
                this.fragment.requireActivity().runOnUiThread(new f2.q_2(this.fragment, 1));
            }
            return bb.o.a;
        }
        Context j3 = this.fragment.j();
        if (j3 != null) {
            y1.a_2 manager3 = y1.a_2.a(j3);
            if (manager3 != null) {
                manager3.d(this.fragment.rcsResultReceiver);
            }
        }
        // A count above zero means no response came in 10 seconds. Navigation has to run on the UI
        // thread.
        if (this.fragment.statusLatch.getCount() > 0) {
            this.fragment.requireActivity().runOnUiThread(new androidx.activity.g_2(this.fragment, 6));
        }
        return bb.o.a;
    }
}
