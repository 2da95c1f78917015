package com.lanretix.android.lola.secure;

import android.content.Context;

import com.lanretix.android.lola.secure.exception.NotInitializedException;
import com.lanretix.android.lola.secure.exception.SecureStorageException;
import com.lanretix.android.lola.secure.exception.UnexpectedException;

import java.io.File;

/**
 * LOLaCore loads the native libraries and builds LOLaApi instances.
 * It also has utility functions.
 */
public class LOLaCore {
    private static final String HOSTNAME_RELEASE = "connect.auone.jp";
    private static final String HOSTNAME_TEST = "test.connect.auone.jp";

    private static final String DEFAULT_PATH = "com_lanretix_android_lola_n";

    private static LOLaCore sInstance;

    private boolean isInitialized;

    private Env env;

    private File storeDir;

    public enum Env {
        Release, K1, K3
    }

    /**
     * Gets singleton instance.
     * @return LOLaCore instance.
     */
    public static synchronized LOLaCore getInstance() {
        if (sInstance == null) {
            sInstance = new LOLaCore();
        }
        return sInstance;
    }

    private LOLaCore() {
    }

    /**
     * Each call returns a new NativeApi bound to the given client ID and user agent; both must be
     * non-null.
     */
    public LOLaApi buildApi(final String clientID, final String userAgent) {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        return new NativeApi(clientID, userAgent);
    }

    /**
     * Initialize this api.
     * This api must be called first before using this library.
     * @param context Android context required.
     */
    public void initialize(Context context) {
        initialize(context, Env.Release);
    }

    /**
     * Initialize this api.
     * This api must be called first before using this library.
     * @param context Android context required.
     * @param env Environment setting.
     */
    public void initialize(Context context, Env env) {
        initialize(context, env, DEFAULT_PATH);
    }

    /**
     * Initialize this api.
     * This api must be called first before using this library.
     * @param context Android context required.
     * @param env Environment setting.
     * @param storePathSuffix directory under the app's files directory where data is stored.
     */
    public void initialize(Context context, Env env, String storePathSuffix) {
        // Later calls are ignored, including ones passing a different env or path.
        if (isInitialized) {
            // inited already, do nothing
            return;
        }
        this.env = env;

        try {
            // Libraries are loaded in this order before any native method is used; a failure
            // becomes UnexpectedException with code 1.
            System.loadLibrary("LOLaKSL1");
            System.loadLibrary("LOLaKSL2");
            System.loadLibrary("lola");
        } catch (UnsatisfiedLinkError e) {
            throw new UnexpectedException(1, e);
        }

        // Data is stored under filesDir/storePathSuffix/ordinal, e.g.
        // filesDir/com_lanretix_android_lola_n/0 for Release.
        storeDir = new File(context.getFilesDir(), storePathSuffix);
        File envDir = buildEnvDir();
        setupDir(envDir);

        // isInitialized is set only after native setup returns, so a failure here leaves the core
        // uninitialized and a later call retries.
        initializeNative(context, env.ordinal(), envDir.getPath());

        isInitialized = true;
    }

    /**
     * clearAllCache clears the native cache and deletes all stored files.
     */
    public void clearAllCache() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        // The native cache is cleared before files are removed; the env directory is then
        // recreated so native code can keep writing to it.
        clearAllCacheNative();

        File[] files = storeDir.listFiles();
        // listFiles returns null if storeDir is missing or unreadable, in which case the env
        // directory is not recreated.
        if (files == null) {
            return;
        }
        for (File file : files) {
            FileUtil.delete(file);
        }
        setupDir(buildEnvDir());
    }

    /**
     * Gets environment setting.
     * @return Environment setting.
     */
    public Env getEnv() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        return env;
    }

    /**
     * Gets this api relative hostname.
     * @return hostname string.
     */
    public String getHostName() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        // Release and any unknown value map to the release host; K1 and K3 share the test host.
        switch (env) {
            case Release:
            default:
                return HOSTNAME_RELEASE;
            case K1:
            case K3:
                return HOSTNAME_TEST;
        }
    }

    /**
     * Gets this API version string.
     * @return version string.
     */
    public String getVersion() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        return getVersionNative();
    }

    /**
     * The directory name is the enum ordinal, so reordering Env moves each environment's stored
     * data.
     */
    public File buildEnvDir() {
        return new File(storeDir, Integer.toString(env.ordinal()));
    }

    /**
     * Throws SecureStorageException(1) if the path is a file or cannot be created.
     */
    private void setupDir(File dir) {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new SecureStorageException(1);
            }
        } else {
            // create dir
            if (!dir.mkdirs()) {
                throw new SecureStorageException(1);
            }
        }
    }

    private native void initializeNative(Object context, int env, String storeDir);

    private native void clearAllCacheNative();

    private native String getVersionNative();

}
