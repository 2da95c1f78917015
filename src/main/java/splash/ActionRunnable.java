package splash;

import gauges.SnapshotCollector;
import logging.Logger;
import metrics.MetricReading;
import snapshots.MemorySnapshot;
import util.NullChecks;
import violations.PolicyRegistry;
import violations.PolicyViolation;

public final class ActionRunnable implements Runnable {

   public final int kind;

   public final Object first;

   public final Object second;

   @Override
   public final void run() {
      // Kind 1 runs the policy listener. Every other value, including 0, treats first and second
      // as a SnapshotCollector and a MemorySnapshot.
      switch (this.kind) {
         default: {
            SnapshotCollector monitor = (SnapshotCollector)first;
            MemorySnapshot snapshot = (MemorySnapshot)second;
            Logger logger = SnapshotCollector.logger;
            MetricReading leak = monitor.read(snapshot);
            // Only a non-null reading is queued.
            if (leak != null) {
               monitor.queue.add(leak);
            }

            return;
         }
         case 1: {
            PolicyRegistry.Rule policy = (PolicyRegistry.Rule)first;
            PolicyViolation violation = (PolicyViolation)second;
            PolicyRegistry holder = PolicyRegistry.INSTANCE;
            NullChecks.checkParameterNotNull(policy, "$policy");
            NullChecks.checkParameterNotNull(violation, "$violation");
            policy.listener.handle();
            return;
         }
      }
   }

   /**
    * The arguments come in a different order from the fields: kind is last.
    */
   public ActionRunnable(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }
}
