package auth;

import app.auth.ErrorResults;

import com.lanretix.android.lola.secure.LOLaApi;
import com.lanretix.android.lola.secure.TokenResponse;
import com.lanretix.android.lola.secure.exception.LOLaException;

import lola.LolaLoginClient.LoginCallback;
import lola.LolaLoginClient.LoginResult;
import tokenstore.LolaTokenStore;
import tokenstore.LolaTokenStore.StoreResult;
import tokenstore.LolaTokenStore.TokenData;

/**
 * Background task that refreshes tokens through the LOLa API and reports them on the main thread;
 * operation code "05".
 */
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
    StoreResult result;
    try {
      LOLaApi api = lolaClient.api;
      // With no opened API the refresh is skipped and UNAVAILABLE is reported.
      if (api == null) {
        result = new StoreResult(null, ErrorResults.UNAVAILABLE, null);
      } else {
        TokenResponse response = api.refreshAuthToken();
        TokenData tokens = new TokenData(response.getAccessToken(), response.getExpiresIn(),
            response.getIdToken(), response.getAuoneToken(), response.getAuoneUrl());
        result = new StoreResult(tokens, ErrorResults.TOKENS_RECEIVED, null);
      }
    } catch (LOLaException e) {
      e.getMessage();
      // Exceptions are converted into a failed result instead of propagating out of the thread.
      result = new StoreResult(e, "05");
    }
    LoginResult loginResult = result.status.formatWithDetail("05", result.detail);
    // Clears busy and posts the result, whether it succeeded or failed.
    AuthController.dispatchTokens(controller, request, loginResult, result.tokens);
  }
}
