/*
 * Runs one of two deferred actions, chosen by a kind tag, casting the two Object fields to the
 * types that action expects. Kind 1 hands a fragment strict-mode violation to its policy's
 * listener; every other kind builds a memory reading from a collector at a timer snapshot and
 * queues it if one was produced.
 */
package splash;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.AndroidMemoryReading;

import kotlin.jvm.internal.Intrinsics;

import perf.monitor.MemoryMetricsCollector;

public final class ActionRunnable implements Runnable {

   public final int kind;

   public final Object first;

   public final Object second;

   @Override
   public final void run() {
      // Kind 1 runs the policy listener. Every other value, including 0, treats first and second
      // as a MemoryMetricsCollector and a Timer.
      switch (this.kind) {
         default: {
            MemoryMetricsCollector monitor = (MemoryMetricsCollector)first;
            Timer snapshot = (Timer)second;
            AndroidLogger logger = MemoryMetricsCollector.logger;
            // buildSample may give null, and only non-null readings reach the queue.
            AndroidMemoryReading leak = monitor.buildSample(snapshot);
            if (leak != null) {
               monitor.sampleQueue.add(leak);
            }

            return;
         }
         case 1: {
            FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy)first;
            Violation violation = (Violation)second;
            FragmentStrictMode holder = FragmentStrictMode.INSTANCE;
            Intrinsics.checkNotNullParameter(policy, "$policy");
            Intrinsics.checkNotNullParameter(violation, "$violation");
            policy.getListener$fragment_release().onViolation(violation);
            return;
         }
      }
   }

   /**
    * The argument order is first, second, then kind; the caller must pair the kind with matching
    * object types, or the casts in run throw ClassCastException.
    */
   public ActionRunnable(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }
}
