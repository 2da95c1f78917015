// Stand-in for a feature-flag supplier inside com.google.android.gms:play-services-measurement
// (not served by Maven Central; the app's R8 build repackaged it as app.util2.ma_2). s is the shared
// instance, zza() gives the flag set and c() one flag; this stand-in reports every flag as off.
package com.google.android.gms.internal.measurement;

public final class ma_2 {
    public static final ma_2 s = new ma_2();

    public ma_2 zza() {
        return this;
    }

    public boolean c() {
        return false;
    }
}
