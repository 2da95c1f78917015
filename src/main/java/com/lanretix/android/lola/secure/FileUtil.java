/*
 * Deletes a file or a whole directory tree, working recursively.
 */
package com.lanretix.android.lola.secure;

import java.io.File;

/**
 * File helper for LOLaCore.clearAllCache.
 */
final class FileUtil {
    private FileUtil() {
    }

    /**
     * Deletes a file, or a directory with everything under it.
     */
    static void delete(File file) {
        // listFiles gives null for a plain file, so only directories recurse. Children go first
        // because a directory must be empty before delete can remove it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
