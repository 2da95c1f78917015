/*
 * Turns MediaStore cursor rows into file-system paths and folder names. On API 29 and later it
 * builds the path from the volume, relative path and display name columns, and before that it
 * reads the _data column. queryMediaColumn looks up one row by id and routes a _data request
 * through the same path builder, and the parent helpers build on getPathFromCursor.
 */
package app.device;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

import logging.Logger;

import logtag.LogTags;

public final class MediaPathResolver {

    public final ContentResolver resolver;

    /** DepositUseCase (Kotlin) reads the resolver as getResolver(). */
    public final ContentResolver getResolver() {
        return resolver;
    }

    public MediaPathResolver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public final String getParentFolderName(Cursor cursor) {
        File parentFile = new File(getPathFromCursor(cursor)).getParentFile();
        return parentFile != null ? parentFile.getName() : null;
    }

    /**
     * For an existing regular file, returns the folder above its containing folder, or "/" when
     * there is none; otherwise returns the plain parent, which may be null. An existing
     * /storage/emulated/0/DCIM/Camera/a.jpg gives /storage/emulated/0/DCIM.
     */
    public final String getParentPath(Cursor cursor) {
        File file = new File(getPathFromCursor(cursor));
        if (file.isFile()) {
            File parentFile = file.getParentFile();
            String parent = parentFile != null ? parentFile.getParent() : null;
            return parent == null ? "/" : parent;
        }
        return file.getParent();
    }

    /**
     * Does not return null: no cursor, no matching row, an unknown column or a null value all give
     * an empty string. Only the first row is read, and the cursor is closed before returning.
     */
    public final String queryMediaColumn(Uri uri, long id, String column) {
        String value;
        Cursor cursor = resolver.query(uri, null, "_id=" + id, null, null);
        if (cursor != null) {
            boolean hasRow = cursor.moveToFirst();
            Logger.Companion.debug("[ " + LogTags.values()[0] + " ] : " + String.valueOf(cursor.getCount()));
            if (!hasRow) {
                value = null;
            } else if ("_data".equals(column)) {
                value = getPathFromCursor(cursor);
            } else {
                int index = cursor.getColumnIndex(column);
                value = index >= 0 ? cursor.getString(index) : null;
            }
        } else {
            value = null;
        }
        String result = value != null ? value : "";
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    public final String getPathFromCursor(Cursor cursor) {
        if (Build.VERSION.SDK_INT >= 29) {
            int volumeIndex = cursor.getColumnIndex("volume_name");
            int pathIndex = cursor.getColumnIndex("relative_path");
            int nameIndex = cursor.getColumnIndex("_display_name");
            // If any of the three columns is missing, the result is an empty path rather than a
            // partial one.
            if (volumeIndex < 0 || pathIndex < 0 || nameIndex < 0) {
                return "";
            }

            String volumeName = cursor.getString(volumeIndex);

            String relativePath = cursor.getString(pathIndex);

            String displayName = cursor.getString(nameIndex);

            return buildFilePath(volumeName, relativePath, displayName);
        } else {
            String dataColumn = cursor.getString(cursor.getColumnIndex("_data"));
            return dataColumn;
        }

    }

    /**
     * displayName is appended with no separator, so relativePath must end in one.
     * (external_primary, DCIM/Camera/, a.jpg) gives /storage/emulated/0/DCIM/Camera/a.jpg, and
     * (vol1, Pictures/, b.png) gives /storage/vol1/Pictures/b.png.
     */
    public final String buildFilePath(String volumeName, String relativePath, String displayName){
        String base = (TextUtils.equals(volumeName, "external_primary") ? "/storage/emulated/0" : "/storage" + File.separator + volumeName)
                + (TextUtils.equals(relativePath, File.separator) ? relativePath : File.separator + relativePath);

        String filePath = base + displayName;

        return filePath;
    }

    public static final class ResolverException extends Exception {
    }
}
