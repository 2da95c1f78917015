/*
 * Waits for a status reply after starting a transfer request, and shows a timeout error if none
 * arrives. invokeSuspend registers the fragment's result receiver for its status filter and gives
 * the fragment a new one-count statusLatch. It turns on loading, starts the request through
 * TransferStarter and blocks up to 10 seconds on the latch. Afterwards it unregisters the receiver
 * and, if the latch was never counted down, posts the error to the UI thread. The wait ends early
 * only when something counts down the fragment's statusLatch.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;

import com.lanretix.android.datatransfer.R;
import com.lanretix.android.datatransfer.view.fragment.TransferOtherDataFragment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.navigation.fragment.NavHostFragment;

import app.device.TransferStarter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.lanretix.android.datatransfer.view.fragment.TransferOtherDataFragment$rcsStatusCheck$1", f = "TransferOtherDataFragment.kt", l = {}, m = "invokeSuspend")
public final class RcsStatusCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransferOtherDataFragment fragment;

    // Clears loading, opens the SMS error dialog, and sets the timeout message with code DT002. It
    // touches LiveData and navigation, so callers post it to the UI thread.
    public static void showTimeoutError(TransferOtherDataFragment fragment) {
        fragment.getViewModel().setLoading(false);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog);
        fragment.getViewModel().errorMessage.setValue(fragment.getString(R.string.error_message_sms_timeout));
        fragment.getViewModel().errorCode.setValue("DT002");
    }

    public RcsStatusCheckCoroutine(TransferOtherDataFragment transferOtherDataFragment, Continuation<? super RcsStatusCheckCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = transferOtherDataFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RcsStatusCheckCoroutine(this.fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke runs the body at once on a fresh instance and returns Unit whatever invokeSuspend
        // yields.
        RcsStatusCheckCoroutine rcsStatusCheckCoroutine = new RcsStatusCheckCoroutine(this.fragment, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        rcsStatusCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context j = this.fragment.getContext();
        if (j != null) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(j);
            if (manager != null) {
                manager.registerReceiver(this.fragment.rcsResultReceiver, this.fragment.statusFilter);
            }
        }
        // The latch is replaced before the request starts, so a reply that comes back quickly
        // still finds the new latch to count down.
        this.fragment.statusLatch = new CountDownLatch(1);
        try {
            this.fragment.getViewModel().setLoading(true);
            TransferStarter.start(this.fragment.requireContext());
            // The boolean result of await is ignored; the getCount check below tells a reply from
            // a timeout. Example: a reply at 3 seconds brings the count to 0 and no error shows,
            // while no reply by 10 seconds leaves it at 1 and the error appears.
            this.fragment.statusLatch.await(10000L, TimeUnit.MILLISECONDS);
        } catch (Throwable error) {
            Context j2 = this.fragment.getContext();
            if (j2 != null) {
                LocalBroadcastManager manager2 = LocalBroadcastManager.getInstance(j2);
                if (manager2 != null) {
                    manager2.unregisterReceiver(this.fragment.rcsResultReceiver);
                }
            }
            if (this.fragment.statusLatch.getCount() > 0) {
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> showTimeoutError(this.fragment));
                }
            }
            return Unit.INSTANCE;
        }
        // Unregistering before the check means a reply arriving after the timeout is no longer
        // received here.
        Context j3 = this.fragment.getContext();
        if (j3 != null) {
            LocalBroadcastManager manager3 = LocalBroadcastManager.getInstance(j3);
            if (manager3 != null) {
                manager3.unregisterReceiver(this.fragment.rcsResultReceiver);
            }
        }
        if (this.fragment.statusLatch.getCount() > 0) {
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> showTimeoutError(this.fragment));
            }
        }
        return Unit.INSTANCE;
    }
}
