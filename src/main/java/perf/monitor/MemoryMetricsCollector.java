/*
 * Schedules periodic memory sampling on one background thread and builds heap-usage readings from
 * the Java Runtime. startCollecting replaces any current schedule with an ActionRunnable that runs
 * at once and then every interval. buildSample turns a Timer into one reading stamped with the
 * timer's end time. Until the first start, intervalMillis stays -1 and collectionTask stays null.
 */
package perf.monitor;

import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.util.Utils;
import com.google.firebase.perf.util.StorageUnit;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.firebase.perf.v1.AndroidMemoryReading;

import splash.ActionRunnable;

import com.google.firebase.perf.logging.AndroidLogger;

public final class MemoryMetricsCollector {
  public long intervalMillis;
  public ScheduledFuture collectionTask;
  public final ScheduledExecutorService executor;
  public final ConcurrentLinkedQueue<AndroidMemoryReading> sampleQueue;
  public final Runtime runtime;
  public static final AndroidLogger logger = AndroidLogger.getInstance();

  public MemoryMetricsCollector() {
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    Runtime runtime = Runtime.getRuntime();
    this.collectionTask = null;
    this.intervalMillis = -1L;
    this.executor = executor;
    this.sampleQueue = new ConcurrentLinkedQueue<>();
    this.runtime = runtime;
  }

  /**
   * Starting again cancels the earlier schedule before replacing collectionTask, so only one keeps
   * running.
   */
  public final synchronized void startCollecting(
      long appStateIntervalMillis, Timer snapshot) {
    this.intervalMillis = appStateIntervalMillis;
    if (this.collectionTask != null) {
      // Passing false lets a run already in progress finish instead of interrupting it.
      this.collectionTask.cancel(false);
      this.collectionTask = null;
    }
    try {
      Runnable collectionTask = new ActionRunnable(this, snapshot, 0);
      // scheduleAtFixedRate throws IllegalArgumentException for an interval of zero or less, and
      // that exception is not caught here.
      this.collectionTask = this.executor.scheduleAtFixedRate(
          collectionTask,
          /*initial delay*/0,
            appStateIntervalMillis, TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException ex) {
      // After a rejection collectionTask stays null, while intervalMillis already holds the new
      // value.
      logger.warn("Unable to start collecting Memory Metrics: " + ex.getMessage());
    }
  }

  public final AndroidMemoryReading buildSample(Timer initialMemorySnapshot) {
    if (initialMemorySnapshot == null) {
      // A null timer yields no reading, so callers must handle null.
      return null;
    } else {
      long startTime = initialMemorySnapshot.getMicros();
      // The value is in microseconds despite its name: start 1,000,000 plus duration 250 gives
      // 1,000,250, which goes to setClientTimeUs.
      long timeMillis = startTime + initialMemorySnapshot.getDurationMicros();
      AndroidMemoryReading.Builder sampleBuilder = AndroidMemoryReading.newBuilder();
      sampleBuilder.setClientTimeUs(timeMillis);
      // Used heap is total minus free; e.g. 64,000,000 total and 16,000,000 free gives 48,000,000
      // bytes.
      long usedHeapBytes = runtime.totalMemory() - runtime.freeMemory();
      // The saturating cast keeps a very large kilobyte count at the int limit instead of letting
      // it wrap to a negative value.
      int usedHeapKb = Utils.saturatedIntCast(StorageUnit.BYTES.toKilobytes(usedHeapBytes));
      sampleBuilder.setUsedAppJavaHeapMemoryKb(usedHeapKb);
      return (AndroidMemoryReading)sampleBuilder.build();
    }
  }
}
