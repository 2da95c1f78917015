/*
 * Serializes login work through one controller. runTask, initialize and logout refuse with result
 * code 5 while busy is set. runTask sets busy and starts the task on a new thread. The tasks
 * report back through dispatchTokens or dispatchUri, which clear busy under the same monitor and
 * post the outcome to the main thread. authenticate checks the stored OIDC parameters before
 * handing a TokenFetchTask to runTask under detail code "03"; logout uses "06" and initialize
 * "00".
 */
package auth;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.auth.ErrorResults;
import app.auth.StorageErrorResult;

import formatting.CodeFormatter;

import com.lanretix.android.lola.client.oidc.OidcManager;
import com.lanretix.android.lola.secure.exception.LOLaException;

import app.events.LolaLoginClient.LoginCallback;
import app.events.LolaLoginClient.LoginResult;
import app.events.LolaLoginClient.Listener;
import lola.client.LolaTokenStore;
import lola.client.LolaTokenStore.SubscriberInfo;

import util.StringUtils;

public final class AuthController {

  public static final AuthController instance = new AuthController();

  /**
   * In this code busy is set by runTask and cleared by the two dispatch methods, always while
   * holding this controller's monitor.
   */
  public boolean busy;

  public final LolaTokenStore client;

  public AuthController() {
    this.client = LolaTokenStore.INSTANCE;
  }

  public static void dispatchTokens(AuthController controller, LoginCallback request,
      LoginResult result, SubscriberInfo tokens) {
    // Locks the same monitor as the synchronized instance methods, so clearing busy cannot
    // interleave with a busy check in runTask, initialize or logout.
    synchronized (controller) {
      controller.busy = false;

      Handler handler = new Handler(Looper.getMainLooper());
      // busy is already false when this is posted, so a new task may start before the listener
      // receives this result.
      handler.post(new TokenResultTask(result, request, tokens));
    }
  }

  public static void dispatchUri(AuthController controller, Listener callback, LoginResult result,
      Uri uri) {
    synchronized (controller) {
      controller.busy = false;
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new UriResultTask(result, callback, uri));
    }
  }

  /**
   * Starts the task on a new thread unless another task is still running.
   */
  public synchronized LoginResult runTask(String code, Runnable task) {

    // A refused start returns code 5. Code 0 below only means the thread started; the real outcome
    // arrives later through a dispatch method.
    if (busy) {
      CodeFormatter.buildDetailCode(code, "00", 5, "");
      return new LoginResult(5, "");
    }

    this.busy = true;
    new Thread(task).start();
    CodeFormatter.buildDetailCode(code, "00", 0, "");
    return new LoginResult(0, "");
  }

  public synchronized LoginResult initialize(Context context, String clientID, String clientSecret) {

    if (busy) {
      CodeFormatter.buildDetailCode("00", "00", 5, "");
      return new LoginResult(5, "");
    }

    StorageErrorResult result = client.initialize(context.getApplicationContext(), clientID, clientSecret);
    return result.format("00");
  }

  public synchronized LoginResult logout() {

    if (busy) {
      CodeFormatter.buildDetailCode("06", "00", 5, "");
      return new LoginResult(5, "");
    }

    StorageErrorResult result;
    try {
      client.core.clearAllCache();
      result = ErrorResults.NONE;
    } catch (LOLaException e) {
      e.getMessage();
      result = StorageErrorResult.fromException(e);
    }
    // Runs whether or not clearing the cache threw, so the OIDC data is deleted on both paths.
    OidcManager.getInstance().deleteData();
    return result.format("06");
  }

  /**
   * Starts a background token request with the current OIDC parameters.
   */
  public LoginResult authenticate(LoginCallback callback) {
    StorageErrorResult result = ErrorResults.NONE;
    com.lanretix.android.lola.client.oidc.PkceHelper param = OidcManager.getInstance().getOidcParam();
    if (param == null || !StringUtils.isNotEmpty(param.codeChallenge)
        || !StringUtils.isNotEmpty(param.state) || !StringUtils.isNotEmpty(param.nonce)) {
      result = ErrorResults.SERVER_UNREACHABLE_ZERO;
    }
    if (result != ErrorResults.NONE) {
      return result.format("03");
    } else {
      return runTask("03", new TokenFetchTask(this, callback));
    }
  }

}
