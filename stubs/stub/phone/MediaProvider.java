/*
 * Stand-in for the phone's media provider (MediaStore, authority "media", on a device
 * com.android.providers.media.MediaProvider), which the host (Robolectric) lacks. A plain
 * SQLite-backed ContentProvider over one "files" table, seen through the collections the app uses:
 * content://media/<volume>/images/media[/#], .../video/media[/#] and .../file[/#] (volume
 * "external" = every external volume, "external_primary" = the primary one). Each row points at a
 * real file: _data = <primary volume root>/<relative_path><_display_name>, the root being
 * Environment.getExternalStorageDirectory() (on a phone /storage/emulated/0). As on a phone since
 * Android 10: insert takes RELATIVE_PATH + DISPLAY_NAME (or a legacy _data path), creates the
 * empty file, renames "a.jpg" to "a (1).jpg" when the name is taken, and returns .../media/<id>;
 * openFile / openInputStream / openOutputStream on that URI read and write the file's bytes; rows
 * with IS_PENDING=1 are left out of collection queries (unless QUERY_ARG_MATCH_PENDING or
 * includePending asks for them) until an update sets IS_PENDING=0, which also takes _size from
 * the written file; an update of DISPLAY_NAME / RELATIVE_PATH moves the file; delete removes the
 * file too. No rows are made up: they come from what a test or user inserts. The thumbnail tables
 * (.../images/thumbnails, .../video/thumbnails: _data, image_id / video_id, kind, width, height),
 * read by image loaders, answer from the media held: each picture or video is its own mini thumbnail.
 * Registered for tests by stub.phone.PhoneProviders (src/test/java).
 */
package stub.phone;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

    static final int TYPE_NONE = 0;
    static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private static final String PRIMARY = MediaStore.VOLUME_EXTERNAL_PRIMARY;

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "external.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, _size INTEGER, mime_type TEXT, title TEXT,"
                        + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                        + " relative_path TEXT, volume_name TEXT, bucket_id INTEGER, bucket_display_name TEXT,"
                        + " is_pending INTEGER NOT NULL DEFAULT 0, is_trashed INTEGER NOT NULL DEFAULT 0,"
                        + " is_favorite INTEGER NOT NULL DEFAULT 0, date_expires INTEGER,"
                        + " media_type INTEGER NOT NULL DEFAULT 0, owner_package_name TEXT,"
                        + " width INTEGER, height INTEGER, orientation INTEGER, duration INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The root of the primary external volume on this host. */
    static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /** What a media URI names: volume, media type and row id (-1 for a collection). */
    private static final class Target {
        String volume;
        int mediaType;
        long id = -1;
        Uri collection;
        boolean thumbnails;
    }

    private static Target target(Uri uri) {
        List<String> s = uri.getPathSegments();
        Target t = new Target();
        if (s.size() < 2) throw new IllegalArgumentException("Unknown URI " + uri);
        t.volume = s.get(0);
        int idIndex;
        if (s.get(1).equals("images") && s.size() >= 3 && s.get(2).equals("media")) {
            t.mediaType = TYPE_IMAGE;
            idIndex = 3;
        } else if (s.get(1).equals("video") && s.size() >= 3 && s.get(2).equals("media")) {
            t.mediaType = TYPE_VIDEO;
            idIndex = 3;
        } else if ((s.get(1).equals("images") || s.get(1).equals("video")) && s.size() >= 3 && s.get(2).equals("thumbnails")) {
            t.mediaType = s.get(1).equals("images") ? TYPE_IMAGE : TYPE_VIDEO;
            t.thumbnails = true;
            idIndex = 3;
        } else if (s.get(1).equals("file")) {
            t.mediaType = -1;
            idIndex = 2;
        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (s.size() > idIndex + 1) throw new IllegalArgumentException("Unknown URI " + uri);
        if (s.size() == idIndex + 1) t.id = Long.parseLong(s.get(idIndex));
        Uri.Builder b = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(MediaStore.AUTHORITY);
        for (int i = 0; i < idIndex; i++) b.appendPath(s.get(i));
        t.collection = b.build();
        return t;
    }

    /** The rows a URI names; pending rows only for an item URI or when asked for. */
    private static SQLiteQueryBuilder builder(Target t, boolean includePending) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(t.thumbnails ? "(SELECT _id, _data, _id AS image_id, _id AS video_id, "
                + MediaStore.Images.Thumbnails.MINI_KIND + " AS kind, width, height, media_type, volume_name,"
                + " is_pending, is_trashed FROM files)" : "files");
        // Trashed rows are always left out, because QUERY_ARG_MATCH_TRASHED is never read; the
        // platform provider returns trashed items when that argument asks for them.
        StringBuilder where = new StringBuilder("is_trashed=0");
        if (t.mediaType >= 0) where.append(" AND media_type=").append(t.mediaType);
        if (!t.volume.equals(MediaStore.VOLUME_EXTERNAL)) {
            where.append(" AND volume_name=").append(android.database.DatabaseUtils.sqlEscapeString(t.volume));
        }
        if (t.id >= 0) where.append(" AND _id=").append(t.id);
        else if (!includePending) where.append(" AND is_pending=0");
        qb.appendWhere(where);
        return qb;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder,
                uri.getBooleanQueryParameter("includePending", false));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        if (queryArgs == null) return query(uri, projection, null, null, null);
        // Any QUERY_ARG_MATCH_PENDING value other than MATCH_DEFAULT includes pending rows here,
        // so MATCH_EXCLUDE still shows them and MATCH_ONLY also returns published rows; the
        // platform provider honours each mode. The cancellation signal is ignored, while the
        // platform provider passes it on to its query.
        boolean includePending = uri.getBooleanQueryParameter("includePending", false)
                || queryArgs.getInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_DEFAULT) != MediaStore.MATCH_DEFAULT;
        return query(uri, projection, queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), includePending);
    }

    private Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
            boolean includePending) {
        Cursor c = builder(target(uri), includePending)
                .query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        Target t = target(uri);
        if (t.id < 0) {
            return t.mediaType == TYPE_IMAGE ? "vnd.android.cursor.dir/image"
                    : t.mediaType == TYPE_VIDEO ? "vnd.android.cursor.dir/video" : "vnd.android.cursor.dir/file";
        }
        try (Cursor c = builder(t, true).query(helper.getReadableDatabase(), new String[]{"mime_type"}, null, null, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target t = target(uri);
        if (t.id >= 0) throw new IllegalArgumentException("Insert into an item URI " + uri);
        if (t.thumbnails) throw new UnsupportedOperationException("Thumbnails come from the media held: " + uri);
        // mime_type keeps whatever the caller gave, possibly null, so getType on the new item can
        // return null; the platform provider derives the MIME type from the display name's
        // extension when none is given.
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        int mediaType = t.mediaType >= 0 ? t.mediaType
                : (v.getAsInteger("media_type") != null ? v.getAsInteger("media_type") : TYPE_NONE);
        v.put("media_type", mediaType);
        v.put("volume_name", t.volume.equals(MediaStore.VOLUME_EXTERNAL) ? PRIMARY : t.volume);
        String relativePath;
        String name;
        String data = v.getAsString("_data");
        if (data != null) {
            File file = new File(data);
            name = v.getAsString("_display_name") != null ? v.getAsString("_display_name") : file.getName();
            relativePath = relativePathOf(file.getParentFile());
        } else {
            // Any relative path is accepted for any collection here, whereas the platform provider
            // throws IllegalArgumentException for a disallowed top folder, such as an image placed
            // outside DCIM or Pictures.
            relativePath = v.getAsString("relative_path");
            if (relativePath == null || relativePath.isEmpty()) {
                relativePath = mediaType == TYPE_IMAGE ? Environment.DIRECTORY_PICTURES
                        : mediaType == TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
            }
            name = v.getAsString("_display_name");
            if (name == null || name.isEmpty()) name = String.valueOf(System.currentTimeMillis());
        }
        if (relativePath != null && !relativePath.endsWith("/")) relativePath += "/";
        File file = data != null ? new File(data) : new File(root(), relativePath + name);
        // A taken name gets " (1)", " (2)"... before its extension, as on a phone.
        SQLiteDatabase db = helper.getWritableDatabase();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; file.exists() || taken(db, file); n++) {
            name = stem + " (" + n + ")" + ext;
            file = new File(file.getParentFile(), name);
        }
        place(v, file, relativePath, name);
        long now = System.currentTimeMillis() / 1000;
        if (v.getAsLong("date_added") == null) v.put("date_added", now);
        if (v.getAsLong("date_modified") == null) v.put("date_modified", now);
        if (v.getAsLong("is_pending") == null) v.put("is_pending", 0);
        try {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        if (v.getAsLong("_size") == null) v.put("_size", file.length());
        long id = db.insertOrThrow("files", null, v);
        getContext().getContentResolver().notifyChange(t.collection, null);
        return ContentUris.withAppendedId(t.collection, id);
    }

    private static boolean taken(SQLiteDatabase db, File file) {
        try (Cursor c = db.rawQuery("SELECT _id FROM files WHERE _data=?", new String[]{file.getAbsolutePath()})) {
            return c.moveToFirst();
        }
    }

    /** "DCIM/Camera/" for root/DCIM/Camera; null for a folder outside the volume. */
    private static String relativePathOf(File dir) {
        if (dir == null) return null;
        String rootPath = root().getAbsolutePath() + "/";
        String path = dir.getAbsolutePath() + "/";
        if (path.equals(rootPath)) return "/";
        return path.startsWith(rootPath) ? path.substring(rootPath.length()) : null;
    }

    /** Sets the columns that follow from where the file is. */
    private static void place(ContentValues v, File file, String relativePath, String name) {
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", name);
        v.put("relative_path", relativePath);
        int dot = name.lastIndexOf('.');
        v.put("title", dot > 0 ? name.substring(0, dot) : name);
        File dir = file.getParentFile();
        if (dir != null) {
            v.put("bucket_display_name", dir.getName());
            v.put("bucket_id", dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        }
    }

    private List<Long> rows(Uri uri, String selection, String[] selectionArgs) {
        List<Long> ids = new ArrayList<>();
        Target t = target(uri);
        if (t.thumbnails) throw new UnsupportedOperationException("Thumbnails come from the media held: " + uri);
        try (Cursor c = builder(t, uri.getBooleanQueryParameter("includePending", false))
                .query(helper.getReadableDatabase(), new String[]{"_id"}, selection, selectionArgs, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        for (long id : rows(uri, selection, selectionArgs)) {
            ContentValues v = new ContentValues(values);
            String oldData;
            String oldPath;
            String oldName;
            try (Cursor c = db.rawQuery("SELECT _data, relative_path, _display_name FROM files WHERE _id=" + id, null)) {
                if (!c.moveToFirst()) continue;
                oldData = c.getString(0);
                oldPath = c.getString(1);
                oldName = c.getString(2);
            }
            File file = oldData == null ? null : new File(oldData);
            // A new name or folder moves the file, as on a phone.
            String newData = v.getAsString("_data");
            File moved = null;
            if (newData != null && !newData.equals(oldData)) {
                File f = new File(newData);
                moved = f;
                place(v, f, relativePathOf(f.getParentFile()), v.getAsString("_display_name") != null ? v.getAsString("_display_name") : f.getName());
            } else if (newData == null && (v.containsKey("_display_name") || v.containsKey("relative_path"))) {
                String path = v.containsKey("relative_path") ? v.getAsString("relative_path") : oldPath;
                if (path != null && !path.endsWith("/")) path += "/";
                String name = v.containsKey("_display_name") ? v.getAsString("_display_name") : oldName;
                File f = path == null ? new File(file == null ? root() : file.getParentFile(), name) : new File(root(), path + name);
                if (file == null || !f.getAbsolutePath().equals(file.getAbsolutePath())) moved = f;
                place(v, f, path, name);
            }
            if (moved != null && file != null && file.exists()) {
                File dir = moved.getParentFile();
                if (dir != null) dir.mkdirs();
                if (!file.renameTo(moved)) throw new IllegalStateException("Can't move " + file + " to " + moved);
            }
            File current = moved != null ? moved : file;
            Integer pending = v.getAsInteger("is_pending");
            // Publishing only refreshes _size here; the platform provider also scans the file and
            // fills width, height, duration and similar columns from its contents.
            if (pending != null && pending == 0 && current != null && current.isFile()) {
                v.put("_size", current.length());
            }
            count += db.update("files", v, "_id=" + id, null);
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        for (long id : rows(uri, selection, selectionArgs)) {
            try (Cursor c = db.rawQuery("SELECT _data FROM files WHERE _id=" + id, null)) {
                if (c.moveToFirst() && c.getString(0) != null) {
                    File file = new File(c.getString(0));
                    if (file.isFile()) file.delete();
                }
            }
            count += db.delete("files", "_id=" + id, null);
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** The bytes of the file a media item URI points at ("r", "w", "rw", "wt", "wa"...). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Target t = target(uri);
        if (t.id < 0) throw new FileNotFoundException("Not an item URI: " + uri);
        String data;
        try (Cursor c = builder(t, true).query(helper.getReadableDatabase(), new String[]{"_data"}, null, null, null, null, null)) {
            if (!c.moveToFirst() || c.getString(0) == null) throw new FileNotFoundException("No item at " + uri);
            data = c.getString(0);
        }
        File file = new File(data);
        if (mode.contains("w")) {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
