/*
 * Reports, as an int code, which variant of a mail app is installed and usable.
 * detectMailAppVersion first checks whether the gp package is installed and enabled. If it is not,
 * it checks whether the aum package's version code reaches a boundary read from resources. For the
 * variant that qualifies, it builds an explicit Intent to that variant's configured activity and
 * asks canResolveIntent whether any activity answers it. Package names, activity names and the
 * boundary all come from resources.
 */
package app.deposit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.lanretix.android.datatransfer.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MailAppChecker {

    /**
     * Source of the package manager and of every resource string and integer used here.
     */
    public final Context context;

    // Returns 1 when neither version qualifies; 2 or 4 for the gp version and 3 or 5 for the aum version,
    // depending on whether its activity can be resolved.
    public final int detectMailAppVersion() {
        String packageName = context.getString(R.string.au_mail_gp_version_package_name);
        Intrinsics.checkNotNullExpressionValue(packageName,
                "context.getString(R.stri\u2026_gp_version_package_name)");

        // The gp check takes precedence: when that package is enabled, the aum package is never
        // examined.
        if (isPackageEnabled(packageName)) {
            Intent intent = new Intent();
            Context ctx = context;
            intent.setClassName(ctx.getString(R.string.au_mail_gp_version_package_name),
                    ctx.getString(R.string.au_mail_gp_version_activity_name));
            return this.canResolveIntent(intent) ? 2 : 4;
        } else {
            Object packageName2 = context.getString(R.string.au_mail_aum_version_package_name);
            Intrinsics.checkNotNullExpressionValue(packageName2,
                    "context.getString(R.stri\u2026aum_version_package_name)");

            boolean highPackageVersion;
            try {
                // Flag value 1 is PackageManager.GET_ACTIVITIES; a missing package throws and is
                // handled by the catch below.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo((String) packageName2, 1);
                // Devices on API 28 and above read the long version code; older ones fall back to
                // the int versionCode field.
                if (Build.VERSION.SDK_INT >= 28) {
                    // For example, with a boundary of 100, version 99 leads to a return of 1,
                    // while version 100 goes on to the activity check.
                    highPackageVersion = packageInfo.getLongVersionCode() >= context.getResources().getInteger(R.integer.au_mail_aum_version_code_boundary);
                } else {
                    highPackageVersion = packageInfo.versionCode >= context.getResources().getInteger(R.integer.au_mail_aum_version_code_boundary);
                }
            } catch (Exception exc) {
                // Any failure, such as the package not being installed, counts as too low a
                // version and leads to a return of 1.
                highPackageVersion = false;
            }

            if (highPackageVersion) {
                Intent intent = new Intent();
                Context ctx = context;
                intent.setClassName(ctx.getString(R.string.au_mail_aum_version_package_name),
                        ctx.getString(R.string.au_mail_aum_version_activity_name));
                return this.canResolveIntent(intent) ? 3 : 5;
            } else {
                return 1;
            }
        }
    }

    public final boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        Intrinsics.checkNotNullExpressionValue(resolveInfoList,
                "context.packageManager.q\u2026tivities(targetIntent, 0)");
        // True when at least one activity matches the explicit component; an empty list means the
        // named activity is not available.
        return resolveInfoList.size() > 0;
    }

    /** The name MainViewModel calls. */
    public final int getCompleteStatus() {
        return detectMailAppVersion();
    }

    public MailAppChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * False when the package is not installed or any lookup fails, since the exception is
     * swallowed and enabled keeps its initial value.
     */
    public final boolean isPackageEnabled(String packageName) {
        boolean enabled = false;
        try {
            // Called only so that a missing package throws here; its result is not used.
            this.context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
            enabled = applicationInfo.enabled;
        } catch (Exception ignore) {
        }
        return enabled;
    }
}
