// Stand-in for the value-supplier interface inside com.google.android.gms:play-services-measurement
// (not served by Maven Central; its obfuscated name in the AAR is unknown here, the app's R8 build
// calls it s5.u1_2). Only the member the tree calls.
package com.google.android.gms.internal.measurement;

public interface u1_2 {
    Object zza();
}
