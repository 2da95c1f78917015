package auth;

import android.app.Activity;
import android.net.Uri;

import com.lanretix.android.lola.client.oidc.OidcManager;

import app.events.LolaLoginClient.Listener;
import app.events.LolaLoginClient.LoginResult;

/**
 * Runnable that starts OIDC authentication for the given activity and client ID; the outcome
 * reaches the result listener through the controller.
 */
public final class AuthStartTask implements Runnable {

  public final Activity activity;
  public final String scope;
  public final com.lanretix.android.lola.client.oidc.PkceHelper.AuthParams callback;
  public final Listener resultListener;
  public final AuthController controller;

  public AuthStartTask(AuthController controller, Activity activity, String scope,
      com.lanretix.android.lola.client.oidc.PkceHelper.AuthParams callback, Listener resultListener) {
    this.controller = controller;
    this.activity = activity;
    this.scope = scope;
    this.callback = callback;
    this.resultListener = resultListener;
  }

  @Override
  public void run() {
    // The OidcManager callback hands the outcome to the controller, which clears busy and posts it
    // to the result listener on the main thread.
    OidcManager.getInstance().startAuthentication(activity, scope, callback,
        new OidcManager.AuthCallback() {
          @Override
          public void onResult(LoginResult result, Uri uri) {
            AuthController.dispatchUri(controller, resultListener, result, uri);
          }
        });
  }
}
