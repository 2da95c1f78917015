package auth;

import android.app.Activity;

import com.lanretix.android.lola.client.oidc.OidcManager;

import lola.LolaLoginClient.UriCallback;

/**
 * Runnable that starts OIDC authentication for the given activity and scope; the controller and
 * result listener are stored but not used by run.
 */
public final class AuthStartTask implements Runnable {

  public final Activity activity;
  public final String scope;
  public final com.lanretix.android.lola.client.oidc.b_2.b_3 callback;
  public final UriCallback resultListener;
  public final AuthController controller;

  public AuthStartTask(AuthController controller, Activity activity, String scope,
      com.lanretix.android.lola.client.oidc.b_2.b_3 callback, UriCallback resultListener) {
    this.controller = controller;
    this.activity = activity;
    this.scope = scope;
    this.callback = callback;
    this.resultListener = resultListener;
  }

  @Override
  public void run() {
    // Passes an empty OidcManager.b_2 subclass alongside the caller's callback.
    OidcManager.getInstance().startAuthentication(activity, scope, callback,
        new OidcManager.b_2() {});
  }
}
