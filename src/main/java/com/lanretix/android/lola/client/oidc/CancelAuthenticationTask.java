/*
 * Cancels the current OIDC authentication through OidcManager, off the UI thread.
 */
package com.lanretix.android.lola.client.oidc;

public final class CancelAuthenticationTask implements Runnable {
    /**
     * @see Runnable.run()
     */
    @Override
    public final void run() {
        OidcManager.getInstance().cancelAuthentication();
    }
}
