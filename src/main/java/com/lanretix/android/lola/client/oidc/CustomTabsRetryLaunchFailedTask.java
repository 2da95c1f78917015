/*
 * Reports a failed retry Custom Tabs launch to OidcManager from a worker thread.
 */
package com.lanretix.android.lola.client.oidc;

public final class CustomTabsRetryLaunchFailedTask implements Runnable {
    /**
     * @see Runnable.run()
     */
    @Override
    public final void run() {
        OidcManager.getInstance().lunchCustomTabsFailed();
    }
}
