/*
 * Reports a failed retry URL request to OidcManager on a worker thread, passing the request part
 * of the stored result.
 */
package com.lanretix.android.lola.client.oidc;

public final class RetryFailedTask implements Runnable {
    /** 再試行結果 */
    public final PkceHelper.RetryUrlResult result;

    /**
     * constructor
     *
     * @param r 再試行結果
     */
    public RetryFailedTask(PkceHelper.RetryUrlResult r) {
        this.result = r;
    }

    /**
     * @see Runnable.run()
     */
    @Override
    public final void run() {
        // Only the request part of the result is passed on; the retry URL is not used here.
        OidcManager.getInstance().retryFailed(result.request);
    }
}
