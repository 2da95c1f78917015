/*
 * Stand-in for the native half of the LOLa library (libLOLaKSL1/libLOLaKSL2/liblola), which can't be
 * had here: the `native` methods of com.lanretix.android.lola.secure.LOLaCore under Robolectric.
 * initializeNative keeps the environment and the folder the Java side made for its data, where
 * NativeApiShadow keeps the refresh token and the secure string (plain files, no key);
 * clearAllCacheNative forgets what is held in memory (LOLaCore then deletes the files).
 * Registered by the phone host (PhoneHost's @Config) and for the tests with "shadows=" in src/test/resources/robolectric.properties.
 */
package stub.lola;

import com.lanretix.android.lola.secure.LOLaCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(LOLaCore.class)
public class LOLaCoreShadow {

    /** Environment names as the app keys its sign-in addresses (LolaTokenStore.ENVIRONMENTS), by ordinal. */
    private static final String[] ENV_NAMES = {"release", "test_k1", "test_k3"};

    static volatile String envName = "release";
    static volatile File storeDir;

    @Implementation
    protected void initializeNative(Object context, int env, String storeDir) {
        LOLaCoreShadow.envName = ENV_NAMES[env];
        LOLaCoreShadow.storeDir = new File(storeDir);
    }

    @Implementation
    protected void clearAllCacheNative() {
        NativeApiShadow.forget();
    }

    @Implementation
    protected String getVersionNative() {
        return "stand-in";
    }
}
