package perf.monitor;

import units.MemorySnapshot;
import units.MemoryUnits;
import units.SizeUnit;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import metrics.MemorySample;

import proto.ProtoMessage;

import tasks.CollectTask;

import logging.Logger;

/**
 * Samples used heap at a fixed rate on a single background thread and queues the samples.
 */
public final class MemoryMetricsCollector {
  public long intervalMillis;
  public ScheduledFuture collectionTask;
  public final ScheduledExecutorService executor;
  public final ConcurrentLinkedQueue<MemorySample> sampleQueue;
  public final Runtime runtime;
  public static final Logger logger = Logger.getInstance();

  public MemoryMetricsCollector() {
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    Runtime runtime = Runtime.getRuntime();
    this.collectionTask = null;
    // -1 marks that no interval has been set yet.
    this.intervalMillis = -1L;
    this.executor = executor;
    this.sampleQueue = new ConcurrentLinkedQueue<>();
    this.runtime = runtime;
  }

  /**
   * Starting again replaces collectionTask without cancelling the earlier schedule, so both keep
   * running.
   */
  public final synchronized void startCollecting(
      long appStateIntervalMillis, MemorySnapshot snapshot) {
    this.intervalMillis = appStateIntervalMillis;
    try {
      Runnable collectionTask = new CollectTask(this, snapshot, 1);
      // Starts immediately, then repeats every appStateIntervalMillis; a zero or negative interval
      // makes scheduleAtFixedRate throw IllegalArgumentException, which is not caught here.
      this.collectionTask = this.executor.scheduleAtFixedRate(
          collectionTask,
          /*initial delay*/0,
            appStateIntervalMillis, TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException ex) {
      logger.warn("Unable to start collecting Memory Metrics: " + ex.getMessage());
    }
  }

  /**
   * Returns null when no snapshot is given; otherwise stamps the sample with the snapshot start
   * plus elapsed time.
   */
  public final MemorySample buildSample(MemorySnapshot initialMemorySnapshot) {
    if (initialMemorySnapshot == null) {
      return null;
    } else {
      long startTime = initialMemorySnapshot.startTime;
      long timeMillis = startTime + initialMemorySnapshot.elapsed();
      ProtoMessage.SampleBuilder sampleBuilder = MemorySample.newBuilder();
      sampleBuilder.prepareWrite();
      MemorySample.setTime((MemorySample) sampleBuilder.instance, timeMillis);
      // Used heap is allocated minus free, e.g. 64 MB total with 24 MB free gives 40 MB, stored as
      // 40960 KB.
      long usedHeapBytes = runtime.totalMemory() - runtime.freeMemory();
      int usedHeapKb = MemoryUnits.toInt(SizeUnit.BYTES.toKilobytes(usedHeapBytes));
      sampleBuilder.prepareWrite();
      MemorySample.setUsedHeapKb((MemorySample) sampleBuilder.instance, usedHeapKb);
      return (MemorySample)sampleBuilder.build();
    }
  }
}
