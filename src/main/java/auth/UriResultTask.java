/*
 * Delivers an authentication outcome on the main thread after dispatchUri posts it. Code 0 hands
 * the Uri to onUriReady; any other code passes the LoginResult to onResult.
 */
package auth;

import android.net.Uri;

import app.events.LolaLoginClient.Listener;
import app.events.LolaLoginClient.LoginResult;

public final class UriResultTask implements Runnable {

  public final LoginResult result;
  public final Listener listener;
  public final Uri uri;

  public UriResultTask(LoginResult result, Listener listener, Uri uri) {
    this.result = result;
    this.listener = listener;
    this.uri = uri;
  }

  @Override
  public void run() {

    if (result.code == 0) {
      listener.onUriReady(this.uri);
    } else {
      listener.onResult(result);
    }
  }
}
