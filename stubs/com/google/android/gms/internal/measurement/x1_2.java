// Stand-in for the default flag-values holder inside com.google.android.gms:play-services-measurement
// (not served by Maven Central; the app's R8 build calls it s5.x1_2). Only the shared instance b.
package com.google.android.gms.internal.measurement;

public final class x1_2 implements w1_2 {
    public static final x1_2 b = new x1_2();
}
