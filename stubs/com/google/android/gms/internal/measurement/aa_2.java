// Stand-in for a feature-flag supplier inside com.google.android.gms:play-services-measurement
// (not served by Maven Central; the app's R8 build repackaged it as app.util2.aa_2, next to ma_2).
// s is the shared instance, zza() gives the flag set and l() one flag; this stand-in reports it off.
package com.google.android.gms.internal.measurement;

public final class aa_2 {
    public static final aa_2 s = new aa_2();

    public aa_2 zza() {
        return this;
    }

    public boolean l() {
        return false;
    }
}
