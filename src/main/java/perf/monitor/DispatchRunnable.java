package perf.monitor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import com.google.firebase.perf.session.gauges.GaugeManager;

import com.google.firebase.perf.v1.ApplicationProcessState;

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
        // Kind 0 passes arg1 and arg2 straight to the target GaugeManager's syncFlush.
        ((GaugeManager)this.target).syncFlush((String)this.arg1, (ApplicationProcessState)this.arg2);
        return ;
      default:
        // Hands the result to the listener, or reports a failure if the call was canceled meanwhile.
        Call call = (Call)this.target;
        Callback callback = (Callback)this.arg1;
        Response response = (Response)this.arg2;
        Call outer = call;
        // The cancel check runs on the dispatching thread, so a cancel that arrives after the
        // response was received still ends in onFailure rather than onResponse.
        if (outer.isCanceled()) {
          Throwable error = new IOException("Canceled");
          callback.onFailure(outer, error);
          return ;
        }
        callback.onResponse(outer, response);
        return ;
    }
  }
}
