/*
 * Hosts the OIDC login flow in Custom Tabs. onCreate opens the authentication URL from the intent
 * extra. Each redirect comes back through onNewIntent, which may relaunch a retry URL or pass the
 * result to OidcManager. onResume uses OidcManager's shared ResumeState to tell the first resume
 * after a launch (INIT) from a later one, which cancels the login. Every result is handed to
 * OidcManager on a new Thread running a small Runnable, and the activity then removes its task.
 */
package com.lanretix.android.lola.client.oidc;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import config.CustomTabsLauncher;

public class OidcCustomTabsActivity extends AppCompatActivity {
    /**
     * @see android.app.Activity.onCreate(Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //再生成された場合はCustomTabs再起動無し
        if (savedInstanceState != null) {
            return;
        }
        String authenticationUri = getIntent().getStringExtra("com.lanretix.android.lola.oidcAuthenticationUrl");
        // On a failed launch, the failure is reported on a worker thread and the activity closes
        // at once.
        boolean success = CustomTabsLauncher.launch(authenticationUri, this);
        if (!success) {
            Thread task = new Thread(new CustomTabsLaunchFailedTask());
            task.start();
            finishAndRemoveTask();
        }
    }

    /**
     * @see android.app.Activity.onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();

        // ステータスバーを隠す
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // Below API 30 the older system UI flag hides the status bar; from API 30 on, the
            // WindowInsetsController is used.
            if (Build.VERSION.SDK_INT < 30) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                WindowInsetsController windowInsetsController = decorView.getWindowInsetsController();
                if (windowInsetsController != null) {
                    windowInsetsController.hide(WindowInsets.Type.statusBars());
                }
            }
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The first resume after a launch moves INIT to WAIT_CANCEL. A resume already in
        // WAIT_CANCEL, with no redirect resetting the state, cancels authentication, restores INIT
        // for the next login and closes the activity.
        if (OidcManager.getInstance().getResumeState().equals(OidcManager.ResumeState.INIT)) {
            OidcManager.getInstance().setResumeState(OidcManager.ResumeState.WAIT_CANCEL);
        } else {
            Thread task = new Thread(new CancelAuthenticationTask());
            task.start();
            OidcManager.getInstance().setResumeState(OidcManager.ResumeState.INIT);
            finishAndRemoveTask();
        }
    }

    /**
     * @see Activity.onNewIntent(Intent)
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Thread task;
        // If OidcManager decides the redirect calls for a retry, a new authorization URL is
        // requested; otherwise the redirect ends the login.
        if (OidcManager.getInstance().isRetryRequired(intent.getData())) {
            PkceHelper.RetryUrlResult result = OidcManager.getInstance().getOidcAuthzAuReqRetryUrl(intent.getData());
            if (result.request.code == 0) {
                // Resetting to INIT first means the resume after the relaunched tab counts as a
                // first resume, not a cancel.
                OidcManager.getInstance().setResumeState(OidcManager.ResumeState.INIT);
                String retryUri = result.retryUrl;
                boolean success = CustomTabsLauncher.launch(retryUri, this);
                // Passing 0, 0 suppresses the transition animation when the tab is relaunched.
                overridePendingTransition(0, 0);
                if (!success) {
                    task = new Thread(new CustomTabsRetryLaunchFailedTask());
                    task.start();
                } else {
                    // A relaunched tab keeps this activity alive to receive the next redirect.
                    return;
                }
            } else {
                // A nonzero code from the retry request is reported as a failed retry.
                task = new Thread(new RetryFailedTask(result));
                task.start();
            }
        } else {
            task = new Thread(new FinishAuthenticationTask(intent));
            task.start();
        }
        // Reached after every branch except a successful relaunch.
        finishAndRemoveTask();
    }
}
