/*
 * Forwards a redirect that arrives through a custom URL scheme, in the same way as the app-links
 * receiver. If OidcManager has a PkceHelper with an activity, the data URI is sent to
 * OidcCustomTabsActivity. The receiver then removes its own task either way.
 */
package com.lanretix.android.lola.client.oidc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CustomURLSchemeReceiveActivity extends AppCompatActivity {
    /**
     * @see Activity.onCreate(Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PkceHelper oidcParam = OidcManager.getInstance().getOidcParam();
        // Without a login in progress or an activity to start from, the redirect is dropped.
        if (oidcParam == null || oidcParam.activity == null) {
            finishAndRemoveTask();
            return;
        }

        Uri intentUri = getIntent().getData();
        // Create new intent and launch OidcCustomTabsActivity
        Intent destIntent = new Intent();
        destIntent.setData(intentUri);
        destIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        destIntent.putExtra("com.lanretix.android.lola.oidcCustomTabsFinish", true);
        destIntent.setClassName(getPackageName(), OidcCustomTabsActivity.class.getName());
        // The intent is started from the stored activity and not from this receiver, so the
        // existing OidcCustomTabsActivity gets it through onNewIntent.
        OidcManager.getInstance().getOidcParam().activity.startActivity(destIntent);
        finishAndRemoveTask();
    }
}
