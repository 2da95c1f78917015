/*
 * Resolves lists of permission names from string resources, and checks or requests them.
 * loadPermissionGroups picks a resource list by API level and fills permissionNames. On API 31 and
 * later it also launches PermissionGroupFetcher, which fills permissionGroups asynchronously.
 * requestPermissions passes whatever permissionNames holds at that moment, an empty array until
 * loadPermissionGroups has run. getRequiredPermissions separately fills pendingPermissions from
 * the SMS list.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.ArrayMap;

import com.lanretix.android.datatransfer.R;

import java.util.concurrent.Executor;

import androidx.core.content.ContextCompat;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PermissionHelper {

    public String[] permissionNames;
    /**
     * Each array holds string resource ids whose text is a permission name; the full list is the
     * legacy list plus the media entry.
     */
    public final Integer[] allPermissionResIds;
    public final Integer[] legacyPermissionResIds;
    public final Integer[] smsPermissionResIds;
    public final Context context;
    public String[] pendingPermissions;
    public ArrayMap<String, String> permissionGroups;

    public PermissionHelper(Context context) {
        this.context = context;
        this.allPermissionResIds = new Integer[]{

                R.string.permission_storage_read,
                R.string.permission_storage_write,

                R.string.permission_acess_media,

                R.string.permission_contacts_read,
                R.string.permission_contacts_write
        };
        this.legacyPermissionResIds = new Integer[]{
                R.string.permission_storage_read,
                R.string.permission_storage_write,

                R.string.permission_contacts_read,
                R.string.permission_contacts_write
        };
        this.smsPermissionResIds = new Integer[]{
                R.string.permission_sms_access_dangerous
        };

        // These start empty, so readers see no names until the lists are loaded.
        this.permissionNames = new String[0];
        this.pendingPermissions = new String[0];
        this.permissionGroups = new ArrayMap<String, String>();
    }

    public final boolean isPermissionGranted(String permission) {
        // Below API 23 this returns true without a check; on later versions, 0 is
        // PackageManager.PERMISSION_GRANTED.
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    public final void loadPermissionGroups(){
        Integer[] permissionIds;
        if (Build.VERSION.SDK_INT >=29) {
            permissionIds = allPermissionResIds;
        }else {
            permissionIds = legacyPermissionResIds;
        }

        // permissionNames is rebuilt on each call, while permissionGroups keeps entries from
        // earlier calls.
        permissionNames = new String[0];

        if (Build.VERSION.SDK_INT >=31) {

            // The group callbacks are delivered on this main-thread executor.
            Executor executor = context.getMainExecutor();

            PackageManager pm = context.getPackageManager();

            // API 31 implies 29, so this is the same list permissionIds would hold.
            for (Integer permissionValue : allPermissionResIds ) {
                String permission =context.getString(permissionValue);
                permissionNames = ArraysKt.plus(permissionNames, permission);
            }

            // 権限グループは非同期で取得する
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionGroupFetcher(this, pm, executor,null));

        } else {

            for (Integer permission : permissionIds ) {
                String permissionName =context.getString(permission);
                permissionNames = ArraysKt.plus(permissionNames, permissionName);
            }
        }

    }

    /**
     * Called by MainActivity ("SMS permission"): the SMS permissions (smsPermissionResIds) become
     * pendingPermissions, the list MainActivity requests.
     */
    public final void getRequiredPermissions() {
        pendingPermissions = new String[0];
        for (Integer permission : smsPermissionResIds) {
            pendingPermissions = ArraysKt.plus(pendingPermissions, context.getString(permission));
        }
    }

    /**
     * Called by TransferOtherDataFragment: whether the message (cmail) app that answers the RCS
     * requests is installed. Its package is the prefix of the actions it answers with (app.sms.SmsResultReceiver).
     */
    public final boolean isRcsInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which gives
            // false.
            context.getPackageManager().getPackageInfo("com.lanretix.android.cmail", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Called by OnboardingPermissionFragment: asks for every permission in permissionNames (filled
     * by loadPermissionGroups) through the activity's RequestMultiplePermissions launcher, as
     * MainActivity does.
     */
    public final void requestPermissions(androidx.activity.result.ActivityResultLauncher<String[]> launcher) {
        launcher.launch(permissionNames);
    }
}
