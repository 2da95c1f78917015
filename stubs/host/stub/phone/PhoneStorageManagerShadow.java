/*
 * Stand-in for the phone's storage service behind android.os.storage.StorageManager under
 * Robolectric, whose own shadow leaves getUuidForPath / getAllocatableBytes unanswered (they reach
 * a missing IStorageManager and throw). As on a phone with one internal volume: every path lies on
 * the default volume (StorageManager.UUID_DEFAULT), and its allocatable bytes are the free space of
 * the host folder that stands for the phone's primary volume (Environment.getExternalStorageDirectory()).
 * A test may give the phone less room ({@link #freeBytes}). Everything else stays with Robolectric's ShadowStorageManager. Use with
 * @Config(shadows = PhoneStorageManagerShadow.class) or "shadows=" in robolectric.properties.
 */
package stub.phone;

import android.os.Environment;
import android.os.storage.StorageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

import java.io.File;
import java.util.UUID;

@Implements(StorageManager.class)
public class PhoneStorageManagerShadow extends ShadowStorageManager {

    /** The free bytes of a phone without room (a test sets it back to null); null: the host folder's free space. */
    public static Long freeBytes;

    @Implementation
    protected UUID getUuidForPath(File path) {
        return StorageManager.UUID_DEFAULT;
    }

    @Implementation
    protected long getAllocatableBytes(UUID storageUuid) {
        // This ignores storageUuid and returns only the host folder's usable space, whereas
        // Android's getAllocatableBytes also counts cached data the system could clear.
        return freeBytes != null ? freeBytes : Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
