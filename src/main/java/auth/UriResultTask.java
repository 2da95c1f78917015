package auth;

import android.net.Uri;

import lola.LolaLoginClient.LoginResult;
import lola.LolaLoginClient.UriCallback;

/**
 * Delivers a URI outcome to its listener; meant to run on the main thread.
 */
public final class UriResultTask implements Runnable {

  public final LoginResult result;
  public final UriCallback listener;
  public final Uri uri;

  public UriResultTask(LoginResult result, UriCallback listener, Uri uri) {
    this.result = result;
    this.listener = listener;
    this.uri = uri;
  }

  @Override
  public void run() {

    // Status 0 means success; any other status goes to onFailure with the full result.
    if (result.status == 0) {
      listener.onSuccess(this.uri);
    } else {
      listener.onFailure(result);
    }
  }
}
