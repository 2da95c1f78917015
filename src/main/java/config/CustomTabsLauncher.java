/*
 * Static helpers that decide whether the sign-in page can open in Chrome, and then open it there.
 * isChromeInstalled asks the package manager for Chrome's application info. canUseCustomTabs asks
 * whether Chrome answers the Custom Tabs service action. launch builds a Custom Tabs intent pinned
 * to Chrome. All three use the same package name, so none of them falls back to another browser.
 */
package config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Chrome and Custom Tabs checks, and the Custom Tabs launch, for the OIDC sign-in.
 */
public final class CustomTabsLauncher {

    private static final String CHROME_PACKAGE = "com.android.chrome";

    private static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";

    private CustomTabsLauncher() {
    }

    /**
     * True when Chrome is installed and enabled.
     */
    public static boolean isChromeInstalled(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(CHROME_PACKAGE, 0);
            // An installed but disabled Chrome gives false here, the same as a missing one.
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when Chrome offers the Custom Tabs service.
     */
    public static boolean canUseCustomTabs(Context context) {
        Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        serviceIntent.setPackage(CHROME_PACKAGE);
        // An empty service list means no Chrome service answers the Custom Tabs action, so the
        // check returns false.
        return !context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty();
    }

    /**
     * Opens the URL in a Custom Tab of Chrome; false when it cannot be opened.
     */
    public static boolean launch(String uri, Activity activity) {
        if (uri == null) {
            return false;
        }
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            // Pinning the package makes a missing Chrome show up as ActivityNotFoundException,
            // which the catch below turns into false.
            customTabsIntent.intent.setPackage(CHROME_PACKAGE);
            customTabsIntent.launchUrl(activity, Uri.parse(uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
