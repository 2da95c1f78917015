/*
 * Shows a full-screen WebView that loads the start URL from the launching Intent and watches for
 * navigation to the redirect URL. Given a URL under the redirect URL, handleRedirect either
 * rebuilds the WebView on a retry URL from OidcManager or hands the outcome to a background task
 * and closes the activity. Back walks the WebView history and cancels authentication once no page
 * is left. The webView field is the shared state, and each path that closes the activity calls
 * destroyWebView before finishAndRemoveTask.
 */
package com.lanretix.android.lola.client.oidc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import util.StringUtils;

public class OidcWebViewActivity extends AppCompatActivity {

    /* WebView要素 */
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        String url = intent.getStringExtra("com.lanretix.android.lola.oidcWebViewStartUrl");
        String redirectUrl = intent.getStringExtra("com.lanretix.android.lola.oidcWebViewRedirectUrl");

        /* WebViewのセットアップ */
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RedirectWebViewClient(this, redirectUrl));
        webView.loadUrl(url);
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The local variable shadows this field, which stays null until this line, so a Back press
        // before setup finishes falls through to default handling.
        this.webView = webView;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView == null) {
                        return super.onKeyDown(keyCode, event);
                    }
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        // With no page left to return to, cancellation is started on a new thread
                        // and does not hold up the teardown and task removal that follow.
                        new Thread(new CancelAuthTask()).start();
                        destroyWebView();
                        finishAndRemoveTask();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Once the field is null, repeated calls do nothing, which lets both the Back path and
     * handleRedirect call this without checking first.
     */
    public final void destroyWebView() {
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    public static final class CancelAuthTask implements Runnable {
        @Override
        public final void run() {
            OidcManager.getInstance().cancelAuthentication();
        }
    }

    /**
     * Returns true only when url is non-empty and starts with redirectUrl, which tells the caller
     * the navigation was consumed. For example, a redirectUrl of R matches R followed by any
     * query, while a URL with another prefix returns false and leaves the WebView untouched.
     */
    public static boolean handleRedirect(final OidcWebViewActivity webviewActivity, String redirectUrl, String url) {
        boolean ret = false;
        if (StringUtils.isNotEmpty(url) && url.startsWith(redirectUrl)) {
            if (OidcManager.getInstance().isRetryRequired(Uri.parse(url))) {
                PkceHelper.RetryUrlResult result = OidcManager.getInstance().getOidcAuthzAuReqRetryUrl(Uri.parse(url));
                // Code 0 means the retry URL is usable. The old WebView is destroyed first, so the
                // field ends up pointing at the single new instance.
                if (result.request.code == 0) {
                    String retryUrl = result.retryUrl;

                    webviewActivity.destroyWebView();

                    /* WebViewのセットアップ */
                    WebView webView = new WebView(webviewActivity);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setWebViewClient(new RedirectWebViewClient(webviewActivity, redirectUrl));
                    webView.loadUrl(retryUrl);
                    webviewActivity.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    webviewActivity.webView = webView;
                } else {
                    new Thread(new RetryFailedTask(result)).start();

                    webviewActivity.destroyWebView();
                    webviewActivity.finishAndRemoveTask();
                }
            } else {
                new Thread(new FinishAuthenticationTask(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))).start();

                webviewActivity.destroyWebView();
                webviewActivity.finishAndRemoveTask();
            }
            ret = true;
        }
        return ret;
    }

}
