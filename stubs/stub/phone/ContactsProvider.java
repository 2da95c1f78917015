/*
 * Stand-in for the phone's contacts provider (ContactsContract, authority "com.android.contacts",
 * on a device com.android.providers.contacts.ContactsProvider2), which the host (Robolectric) lacks.
 * A plain SQLite-backed ContentProvider with the parts of the contract the app reads and writes:
 * raw_contacts[/#], data[/#] (a view that adds the raw contact's account and flag columns, as the
 * real Data view does) and groups[/#], answering query/insert/update/delete and applyBatch (one
 * transaction, back references resolved by ContentProviderOperation as on a phone). Like the real
 * provider it gives each raw contact its own contact_id, splits a StructuredName display name into
 * given/middle/family when only data1 is given (and builds data1 from the parts otherwise), and a
 * delete by an app only marks raw contacts and groups deleted=1 (caller_is_syncadapter=true really
 * deletes). No rows are made up: they come from what a test or user inserts.
 * Registered for tests by stub.phone.PhoneProviders (src/test/java).
 */
package stub.phone;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class ContactsProvider extends ContentProvider {

    private static final int RAW_CONTACTS = 1;
    private static final int RAW_CONTACT_ID = 2;
    private static final int DATA = 3;
    private static final int DATA_ID = 4;
    private static final int GROUPS = 5;
    private static final int GROUP_ID = 6;

    private static final String NAME_TYPE = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        String a = ContactsContract.AUTHORITY;
        matcher.addURI(a, "raw_contacts", RAW_CONTACTS);
        matcher.addURI(a, "raw_contacts/#", RAW_CONTACT_ID);
        matcher.addURI(a, "data", DATA);
        matcher.addURI(a, "data/#", DATA_ID);
        matcher.addURI(a, "groups", GROUPS);
        matcher.addURI(a, "groups/#", GROUP_ID);
        helper = new Helper(getContext());
        return true;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "contacts2.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                    + " account_name TEXT, account_type TEXT, data_set TEXT, sourceid TEXT,"
                    + " version INTEGER NOT NULL DEFAULT 1, dirty INTEGER NOT NULL DEFAULT 0,"
                    + " deleted INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT,"
                    + " send_to_voicemail INTEGER NOT NULL DEFAULT 0, starred INTEGER NOT NULL DEFAULT 0,"
                    + " pinned INTEGER NOT NULL DEFAULT 0, display_name TEXT,"
                    + " sync1 TEXT, sync2 TEXT, sync3 TEXT, sync4 TEXT)");
            StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL,"
                    + " is_primary INTEGER NOT NULL DEFAULT 0, is_super_primary INTEGER NOT NULL DEFAULT 0,"
                    + " data_version INTEGER NOT NULL DEFAULT 0");
            for (int i = 1; i <= 14; i++) data.append(", data").append(i).append(" TEXT");
            data.append(", data15 BLOB, data_sync1 TEXT, data_sync2 TEXT, data_sync3 TEXT, data_sync4 TEXT)");
            db.execSQL(data.toString());
            db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                    + " account_type TEXT, data_set TEXT, sourceid TEXT, version INTEGER NOT NULL DEFAULT 1,"
                    + " dirty INTEGER NOT NULL DEFAULT 0, title TEXT, title_res INTEGER, res_package TEXT,"
                    + " notes TEXT, system_id TEXT, deleted INTEGER NOT NULL DEFAULT 0,"
                    + " group_visible INTEGER NOT NULL DEFAULT 0, should_sync INTEGER NOT NULL DEFAULT 1,"
                    + " auto_add INTEGER NOT NULL DEFAULT 0, favorites INTEGER NOT NULL DEFAULT 0,"
                    + " group_is_read_only INTEGER NOT NULL DEFAULT 0,"
                    + " sync1 TEXT, sync2 TEXT, sync3 TEXT, sync4 TEXT)");
            // Data rows carry their raw contact's account, as ContactsContract.Data does.
            db.execSQL("CREATE VIEW view_data AS SELECT data.*, r.contact_id AS contact_id,"
                    + " r.account_name AS account_name, r.account_type AS account_type, r.data_set AS data_set,"
                    + " r.sourceid AS sourceid, r.starred AS starred, r.custom_ringtone AS custom_ringtone,"
                    + " r.send_to_voicemail AS send_to_voicemail, r.display_name AS display_name"
                    + " FROM data JOIN raw_contacts r ON data.raw_contact_id = r._id");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Table written, view read, and the row id the URI names (-1 for a whole table). */
    private static final class Target {
        final String table;
        final String view;
        final long id;
        final Uri base;

        Target(String table, String view, long id, Uri base) {
            this.table = table;
            this.view = view;
            this.id = id;
            this.base = base;
        }
    }

    private Target target(Uri uri) {
        switch (matcher.match(uri)) {
            case RAW_CONTACTS:
                return new Target("raw_contacts", "raw_contacts", -1, ContactsContract.RawContacts.CONTENT_URI);
            case RAW_CONTACT_ID:
                return new Target("raw_contacts", "raw_contacts", ContentUris.parseId(uri), ContactsContract.RawContacts.CONTENT_URI);
            case DATA:
                return new Target("data", "view_data", -1, ContactsContract.Data.CONTENT_URI);
            case DATA_ID:
                return new Target("data", "view_data", ContentUris.parseId(uri), ContactsContract.Data.CONTENT_URI);
            case GROUPS:
                return new Target("groups", "groups", -1, ContactsContract.Groups.CONTENT_URI);
            case GROUP_ID:
                return new Target("groups", "groups", ContentUris.parseId(uri), ContactsContract.Groups.CONTENT_URI);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static boolean isSyncAdapter(Uri uri) {
        return uri.getBooleanQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, false);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = target(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(t.view);
        if (t.id >= 0) qb.appendWhere("_id=" + t.id);
        Cursor cursor = qb.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case RAW_CONTACTS: return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_CONTACT_ID: return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case DATA: return ContactsContract.Data.CONTENT_TYPE;
            case GROUPS: return ContactsContract.Groups.CONTENT_TYPE;
            case GROUP_ID: return ContactsContract.Groups.CONTENT_ITEM_TYPE;
            case DATA_ID:
                try (Cursor c = query(uri, new String[]{"mimetype"}, null, null, null)) {
                    return c.moveToFirst() ? c.getString(0) : null;
                }
            default: return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target t = target(uri);
        if (t.id >= 0) throw new IllegalArgumentException("Insert into an item URI " + uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        long id;
        if (t.table.equals("data")) {
            if (v.getAsLong("raw_contact_id") == null) throw new IllegalArgumentException("raw_contact_id is required");
            if (v.getAsString("mimetype") == null) throw new IllegalArgumentException("mimetype is required");
            if (NAME_TYPE.equals(v.getAsString("mimetype"))) completeName(v);
            id = db.insertOrThrow("data", null, v);
            if (NAME_TYPE.equals(v.getAsString("mimetype"))) {
                ContentValues name = new ContentValues();
                name.put("display_name", v.getAsString("data1"));
                db.update("raw_contacts", name, "_id=?", new String[]{v.getAsString("raw_contact_id")});
            }
        } else {
            if (!isSyncAdapter(uri) && !v.containsKey("dirty")) v.put("dirty", 1);
            id = db.insertOrThrow(t.table, null, v);
            if (t.table.equals("raw_contacts")) {
                // Each raw contact is its own aggregate contact here.
                ContentValues agg = new ContentValues();
                agg.put("contact_id", id);
                db.update("raw_contacts", agg, "_id=" + id, null);
            }
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(t.base, id);
    }

    /** Fills a StructuredName row the way the real provider does (data1 = display name). */
    private static void completeName(ContentValues v) {
        String display = v.getAsString("data1");
        String[] parts = {"data4", "data2", "data5", "data3", "data6"}; // prefix given middle family suffix
        boolean hasParts = false;
        for (String p : parts) if (notEmpty(v.getAsString(p))) hasParts = true;
        if (notEmpty(display) && !hasParts) {
            String[] tokens = display.trim().split("\\s+");
            v.put("data2", tokens[0]);
            if (tokens.length >= 2) v.put("data3", tokens[tokens.length - 1]);
            if (tokens.length >= 3) {
                StringBuilder middle = new StringBuilder();
                for (int i = 1; i < tokens.length - 1; i++) middle.append(i > 1 ? " " : "").append(tokens[i]);
                v.put("data5", middle.toString());
            }
        } else if (!notEmpty(display) && hasParts) {
            StringBuilder b = new StringBuilder();
            for (String p : parts) {
                String s = v.getAsString(p);
                if (notEmpty(s)) b.append(b.length() > 0 ? " " : "").append(s);
            }
            v.put("data1", b.toString());
        }
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** The ids of the rows a URI plus selection names. */
    private List<Long> ids(Target t, String selection, String[] selectionArgs) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(t.view);
        if (t.id >= 0) qb.appendWhere("_id=" + t.id);
        List<Long> ids = new ArrayList<>();
        try (Cursor c = qb.query(helper.getReadableDatabase(), new String[]{"_id"}, selection, selectionArgs, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = target(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        for (long id : ids(t, selection, selectionArgs)) {
            ContentValues v = new ContentValues(values);
            if (t.table.equals("data")) {
                count += db.update("data", v, "_id=" + id, null);
                try (Cursor c = db.rawQuery("SELECT raw_contact_id, data1 FROM data WHERE _id=" + id + " AND mimetype=?", new String[]{NAME_TYPE})) {
                    if (c.moveToFirst()) {
                        ContentValues name = new ContentValues();
                        name.put("display_name", c.getString(1));
                        db.update("raw_contacts", name, "_id=" + c.getLong(0), null);
                    }
                }
            } else {
                if (!isSyncAdapter(uri) && !v.containsKey("dirty")) v.put("dirty", 1);
                count += db.update(t.table, v, "_id=" + id, null);
            }
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = target(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        boolean hard = isSyncAdapter(uri);
        int count = 0;
        for (long id : ids(t, selection, selectionArgs)) {
            if (t.table.equals("data")) {
                count += db.delete("data", "_id=" + id, null);
            } else if (!hard) {
                // An app's delete only marks the row; the account's sync adapter removes it later.
                ContentValues mark = new ContentValues();
                mark.put("deleted", 1);
                mark.put("dirty", 1);
                count += db.update(t.table, mark, "_id=" + id, null);
            } else {
                if (t.table.equals("raw_contacts")) db.delete("data", "raw_contact_id=" + id, null);
                if (t.table.equals("groups")) {
                    db.delete("data", "mimetype=? AND data1=?", new String[]{
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, String.valueOf(id)});
                }
                count += db.delete(t.table, "_id=" + id, null);
            }
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }
}
