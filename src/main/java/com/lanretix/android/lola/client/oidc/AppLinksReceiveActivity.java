/*
 * Receives an incoming link while an OIDC login is in progress and passes its data URI to
 * OidcCustomTabsActivity. It starts that activity from the activity held in OidcManager's current
 * PkceHelper, then removes its own task.
 */
package com.lanretix.android.lola.client.oidc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppLinksReceiveActivity extends AppCompatActivity {
    /**
     * @see Activity.onCreate(Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PkceHelper oidcParam = OidcManager.getInstance().getOidcParam();
        // With no login in progress, or no activity to start from, the link is dropped and nothing
        // is forwarded.
        if (oidcParam == null || oidcParam.activity == null) {
            finishAndRemoveTask();
            return;
        }

        Uri intentUri = getIntent().getData();
        // Create new intent and launch OidcCustomTabsActivity
        Intent destIntent = new Intent();
        destIntent.setData(intentUri);
        // With SINGLE_TOP and CLEAR_TOP, an existing OidcCustomTabsActivity on the stack is
        // brought to the top and receives the URI through onNewIntent, and no second copy is
        // created.
        destIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        destIntent.putExtra("com.lanretix.android.lola.oidcCustomTabsFinish", true);
        destIntent.setClassName(getPackageName(), OidcCustomTabsActivity.class.getName());
        OidcManager.getInstance().getOidcParam().activity.startActivity(destIntent);
        finishAndRemoveTask();
    }
}
