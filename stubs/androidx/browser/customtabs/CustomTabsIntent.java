// Stand-in for androidx.browser:browser's androidx.browser.customtabs.CustomTabsIntent, which no
// registry here serves. Only the members the sign-in calls (config.CustomTabsLauncher): the
// Builder, build() and launchUrl(Context, Uri). launchUrl opens the URL with a plain ACTION_VIEW
// intent instead of a Custom Tab.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {

    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Starts the activity that handles ACTION_VIEW for the URL; throws ActivityNotFoundException
     * when none does, as the real class does.
     */
    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static final class Builder {

        public Builder() {
        }

        public CustomTabsIntent build() {
            // Unlike the real Builder, this intent carries no Custom Tabs extras such as
            // EXTRA_SESSION.
            return new CustomTabsIntent(new Intent(Intent.ACTION_VIEW));
        }
    }
}
