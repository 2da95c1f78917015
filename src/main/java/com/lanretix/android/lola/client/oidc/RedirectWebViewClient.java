/*
 * WebView client that passes every link navigation, together with the expected redirect URL, to
 * OidcWebViewActivity.handleRedirect, and returns its boolean to the WebView. A true result stops
 * the WebView from loading the page, and false lets it load. Both overloads pass the same three
 * values, so the older string form and the request form behave alike.
 */
package com.lanretix.android.lola.client.oidc;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of OidcWebViewActivity: a navigation to the redirect URL is handed to
 * OidcWebViewActivity.handleRedirect instead of being loaded.
 */
public final class RedirectWebViewClient extends WebViewClient {
    public final OidcWebViewActivity activity;
    public final String redirectUrl;

    public RedirectWebViewClient(OidcWebViewActivity activity, String redirectUrl) {
        this.activity = activity;
        this.redirectUrl = redirectUrl;
    }

    /**
     * Before API 24 the WebView calls this form.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return OidcWebViewActivity.handleRedirect(activity, redirectUrl, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request's Uri is turned back into a String, so handleRedirect gets the same argument
        // type as from the older overload.
        return OidcWebViewActivity.handleRedirect(activity, redirectUrl, request.getUrl().toString());
    }
}
