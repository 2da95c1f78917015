/*
 * Background token refresh. It asks the store's api to refresh the auth token, copies the response
 * into a SubscriberInfo, and reports through dispatchTokens under detail code "05", which also
 * clears busy. A missing api or any RuntimeException gives SYSTEM_ERROR_00, and a LOLaException
 * becomes a Failure under "05". Unlike the fetch task it reads no OIDC parameters and deletes no
 * OIDC data.
 */
package auth;

import app.auth.ErrorResults;

import com.lanretix.android.lola.secure.LOLaApi;
import com.lanretix.android.lola.secure.TokenResponse;
import com.lanretix.android.lola.secure.exception.LOLaException;

import app.events.LolaLoginClient.LoginCallback;
import app.events.LolaLoginClient.LoginResult;
import lola.client.LolaTokenStore;
import lola.client.LolaTokenStore.Failure;
import lola.client.LolaTokenStore.SubscriberInfo;

public final class TokenRefreshTask implements Runnable {

  public final LoginCallback request;
  public final AuthController controller;

  public TokenRefreshTask(AuthController client, LoginCallback request) {
    this.controller = client;
    this.request = request;
  }

  @Override
  public void run() {
    LolaTokenStore lolaClient = controller.client;
    Failure result;
    try {
      LOLaApi api = lolaClient.api;
      if (api == null) {
        result = new Failure(null, ErrorResults.SYSTEM_ERROR_00, null);
      } else {
        TokenResponse response = api.refreshAuthToken();
        SubscriberInfo tokens = new SubscriberInfo(response.getAccessToken(), response.getExpiresIn(),
            response.getIdToken(), response.getAuoneToken(), response.getAuoneUrl());
        result = new Failure(tokens, ErrorResults.NONE_RESULT, null);
      }
    } catch (LOLaException e) {
      e.getMessage();
      result = new Failure(e, "05");
    } catch (RuntimeException e) {
      result = new Failure(null, ErrorResults.SYSTEM_ERROR_00, null);
    }
    // Reached from every branch and both catches, so busy is cleared even when the refresh fails.
    LoginResult loginResult = result.error.format("05", result.errorCode);
    AuthController.dispatchTokens(controller, request, loginResult, result.info);
  }
}
