package auth;

import app.auth.ErrorResults;

import com.lanretix.android.lola.client.oidc.OidcManager;
import com.lanretix.android.lola.secure.TokenRequestParam;
import com.lanretix.android.lola.secure.TokenResponse;
import com.lanretix.android.lola.secure.exception.LOLaException;

import lola.LolaLoginClient.LoginCallback;
import lola.LolaLoginClient.LoginResult;
import tokenstore.LolaTokenStore;
import tokenstore.LolaTokenStore.StoreResult;
import tokenstore.LolaTokenStore.TokenData;

import util.StringUtils;

/**
 * Background task that exchanges the stored OIDC parameters for tokens and reports the outcome on
 * the main thread through the controller.
 */
public final class TokenFetchTask implements Runnable {

  public final LoginCallback request;
  public final AuthController controller;

  public TokenFetchTask(AuthController controller, LoginCallback request) {
    this.controller = controller;
    this.request = request;
  }

  @Override
  public void run() {
    LolaTokenStore lolaTokenStore = controller.client;
    StoreResult result;
    try {
      // Without an opened API, or without any of the three OIDC values, the result is UNAVAILABLE
      // and no request is made.
      if (lolaTokenStore.api == null) {
        result = new StoreResult(null, ErrorResults.UNAVAILABLE, null);
      } else {
        com.lanretix.android.lola.client.oidc.b_2 oidcParam = OidcManager.getInstance().getOidcParam();
        if (oidcParam == null) {
          result = new StoreResult(null, ErrorResults.UNAVAILABLE, null);
        } else {
          String codeChallenge = oidcParam.d;
          String nonce = oidcParam.f;
          String state = oidcParam.e;
          // All three values must be non-empty before the token request is sent.
          if (StringUtils.isNotEmpty(codeChallenge) && StringUtils.isNotEmpty(nonce)
              && StringUtils.isNotEmpty(state)) {
            TokenResponse authToken = lolaTokenStore.api.getAuthToken(
                new TokenRequestParam(codeChallenge, nonce, state));
            TokenData tokens = new TokenData(authToken.getAccessToken(), authToken.getExpiresIn(),
                authToken.getIdToken(), authToken.getAuoneToken(), authToken.getAuoneUrl());
            result = new StoreResult(tokens, ErrorResults.TOKENS_RECEIVED, null);
          } else {
            result = new StoreResult(null, ErrorResults.UNAVAILABLE, null);
          }
        }
      }
    } catch (LOLaException e) {
      // LOLa failures become a result built from the exception, tagged with operation code "03".
      result = new StoreResult(e, "03");
    }
    // "03" identifies this token fetch in the formatted result.
    LoginResult loginResult = result.status.formatWithDetail("03", result.detail);
    // Dispatching also clears the controller's busy flag so later tasks can start.
    AuthController.dispatchTokens(controller, request, loginResult, result.tokens);
    // OIDC data is deleted after every attempt, successful or not, so a later fetch needs fresh
    // parameters.
    OidcManager.getInstance().deleteData();
  }

}
