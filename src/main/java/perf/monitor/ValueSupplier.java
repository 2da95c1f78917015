/*
 * Acts as a Provider whose kind decides what get returns: kind 0 returns GaugeManager.b(), and
 * every other kind returns null. The two shared instances cover kinds 0 and 1.
 */
package perf.monitor;

import com.google.firebase.perf.session.gauges.GaugeManager;

import random.RandomHolder;
import com.google.firebase.inject.Provider;

import java.util.Random;

public final class ValueSupplier implements Provider {
  public final int kind;
  public static final ValueSupplier RANDOM_SUPPLIER = new ValueSupplier(1);
  public static final ValueSupplier GAUGE_SUPPLIER = new ValueSupplier(0);

  public ValueSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    // RANDOM_SUPPLIER has kind 1, so it takes the default branch.
    switch (kind) {
      case 0:
        return GaugeManager.b();
      default:
        // Only reads the shared random source; no value is supplied.
        Random random = RandomHolder.random;
        return null;
    }
  }
}
