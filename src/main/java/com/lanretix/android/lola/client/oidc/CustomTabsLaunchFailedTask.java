/*
 * Reports a failed first Custom Tabs launch to OidcManager from a worker thread.
 */
package com.lanretix.android.lola.client.oidc;

public final class CustomTabsLaunchFailedTask implements Runnable {
    /**
     * @see Runnable.run()
     */
    @Override
    public final void run() {
        OidcManager.getInstance().lunchCustomTabsFailed();
    }
}
