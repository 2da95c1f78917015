/*
 * Stand-in for the phone's address book and gallery under Robolectric: registers the stand-in
 * contacts provider (stub.phone.ContactsProvider, authority ContactsContract.AUTHORITY
 * "com.android.contacts") and media provider (stub.phone.MediaProvider, authority
 * MediaStore.AUTHORITY "media") for the host, and puts contacts, pictures and videos on the
 * "phone" the way a phone's contacts and camera apps do: through ContentResolver inserts (a
 * ContentProviderOperation batch for a contact; insert with IS_PENDING=1, write through
 * openOutputStream, then clear IS_PENDING for a picture or video).
 * Call register() in a test (or the start command) before the app reads the phone.
 */
package stub.phone;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class PhoneProviders {

    private PhoneProviders() {
    }

    /**
     * Registers both providers for the current Robolectric test, and lays out the phone's primary
     * volume as on a device: the app's external files dir is <volume>/Android/data/<package>[/files],
     * Environment.getExternalStorageDirectory() is <volume> (where the media files are kept), and
     * the volume is emulated and not removable.
     */
    public static void register() {
        Context app = RuntimeEnvironment.getApplication();
        File volume = app.getExternalFilesDir(null);
        while (volume != null && Arrays.asList("Android", "data", app.getPackageName(), "files").contains(volume.getName())) {
            volume = volume.getParentFile();
        }
        if (volume != null) {
            ShadowEnvironment.setExternalStorageDirectory(volume.toPath());
            ShadowEnvironment.setExternalStorageEmulated(volume, true);
            ShadowEnvironment.setExternalStorageRemovable(volume, false);
        }
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** A contact on the phone's local (account-less) address book; returns its raw contact id. */
    public static long addContact(String name, String phone, String email) {
        return addContact(null, null, name, phone, email);
    }

    /** A contact in the given account; null parts are left out. Returns the raw contact id. */
    public static long addContact(String accountType, String accountName, String name, String phone, String email) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, accountName)
                .build());
        if (name != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .build());
        }
        if (phone != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Phone.NUMBER, phone)
                    .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }
        if (email != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(CommonDataKinds.Email.ADDRESS, email)
                    .withValue(CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_HOME)
                    .build());
        }
        try {
            return ContentUris.parseId(resolver().applyBatch(ContactsContract.AUTHORITY, ops)[0].uri);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A contact group (visible) in the local address book; returns its id. */
    public static long addGroup(String title) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Groups.TITLE, title);
        values.put(ContactsContract.Groups.GROUP_VISIBLE, 1);
        return ContentUris.parseId(resolver().insert(ContactsContract.Groups.CONTENT_URI, values));
    }

    /** Puts a raw contact into a group. */
    public static void addToGroup(long rawContactId, long groupId) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
        values.put(CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId);
        resolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /** A picture taken by the camera (DCIM/Camera/name); dateTaken in milliseconds. */
    public static Uri addPicture(String name, byte[] bytes, long dateTaken) {
        return addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, mimeOf(name, "image/jpeg"), bytes, dateTaken);
    }

    /** A video taken by the camera (DCIM/Camera/name); dateTaken in milliseconds. */
    public static Uri addVideo(String name, byte[] bytes, long dateTaken) {
        return addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, mimeOf(name, "video/mp4"), bytes, dateTaken);
    }

    /** Where the phone's primary volume (/storage/emulated/0 on a device) lies on this host. */
    public static File storageRoot() {
        return MediaProvider.root();
    }

    private static Uri addMedia(Uri collection, String name, String mimeType, byte[] bytes, long dateTaken) {
        ContentResolver resolver = resolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(collection, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ContentValues done = new ContentValues();
        done.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, done, null, null);
        return uri;
    }

    private static String mimeOf(String name, String fallback) {
        String lower = name.toLowerCase(java.util.Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".heic")) return "image/heic";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".3gp")) return "video/3gpp";
        if (lower.endsWith(".mov")) return "video/quicktime";
        return fallback;
    }
}
