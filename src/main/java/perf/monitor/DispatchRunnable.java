package perf.monitor;

import net.CallAdapters;
import net.CallResult;
import net.ResponseListener;

import com.google.firebase.perf.session.gauges.GaugeManager;

import metrics.TraceRecord;

import java.io.IOException;

/**
 * Runs one of two deferred actions chosen by kind; target, arg1 and arg2 are cast to different
 * types per kind, so they must be passed in the order that kind expects.
 */
public final class DispatchRunnable implements Runnable {
  public final Object arg1;
  public final Object target;
  public final int kind;
  public final Object arg2;

  public DispatchRunnable(Object target, Object arg1, Object arg2, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // Kind 0 passes target, arg1 and arg2 straight to GaugeManager.c.
        GaugeManager.c((GaugeManager)this.target, (String)this.arg1, (TraceRecord)this.arg2);
        return ;
      default:
        // Hands the result to the listener, or reports a failure if the call was canceled meanwhile.
        CallAdapters.ExecutorCall.ForwardingCallback call = (CallAdapters.ExecutorCall.ForwardingCallback)this.target;
        ResponseListener callback = (ResponseListener)this.arg1;
        CallResult response = (CallResult)this.arg2;
        CallAdapters.ExecutorCall outer = call.this$0;
        // The cancel check runs on the dispatching thread, so a cancel that arrives after the
        // response was received still ends in onFailure rather than onResponse.
        if (call.this$0.delegate.isCanceled()) {
          Throwable error = new IOException("Canceled");
          callback.onFailure(outer, error);
          return ;
        }
        callback.onResponse(outer, response);
        return ;
    }
  }
}
