/*
 * Hands the redirect URI that ends an OIDC login to OidcManager, on a worker thread.
 */
package com.lanretix.android.lola.client.oidc;

import android.content.Intent;

public final class FinishAuthenticationTask implements Runnable {
    /** Intent */
    public final Intent intent;

    /**
     * constructor
     * @param intent Intent
     */
    public FinishAuthenticationTask(Intent intent) {
        this.intent = intent;
    }

    /**
     * @see Runnable.run()
     */
    @Override
    public final void run() {
        // The URI is read from the intent only when run executes, not in the constructor.
        OidcManager.getInstance().finishAuthentication(intent.getData());
    }
}
