// Stand-in for a flag-values interface inside com.google.android.gms:play-services-measurement
// (not served by Maven Central; the app's R8 build calls it s5.w1_2). The tree only names the type.
package com.google.android.gms.internal.measurement;

public interface w1_2 {
}
