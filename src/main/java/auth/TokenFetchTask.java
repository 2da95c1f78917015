/*
 * Background token request that AuthController.authenticate starts through runTask. It reads the
 * OIDC code challenge, nonce and state, asks the store's api for a token, and copies the response
 * into a SubscriberInfo. It reports through dispatchTokens, which clears busy and posts to the
 * main thread. A missing api, missing parameters, any empty field or any RuntimeException gives
 * SYSTEM_ERROR_00. A LOLaException becomes a Failure under detail code "03".
 */
package auth;

import app.auth.ErrorResults;

import com.lanretix.android.lola.client.oidc.OidcManager;
import com.lanretix.android.lola.secure.TokenRequestParam;
import com.lanretix.android.lola.secure.TokenResponse;
import com.lanretix.android.lola.secure.exception.LOLaException;

import app.events.LolaLoginClient.LoginCallback;
import app.events.LolaLoginClient.LoginResult;
import lola.client.LolaTokenStore;
import lola.client.LolaTokenStore.Failure;
import lola.client.LolaTokenStore.SubscriberInfo;

import util.StringUtils;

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
    Failure result;
    try {
      if (lolaTokenStore.api == null) {
        result = new Failure(null, ErrorResults.SYSTEM_ERROR_00, null);
      } else {
        com.lanretix.android.lola.client.oidc.PkceHelper oidcParam = OidcManager.getInstance().getOidcParam();
        if (oidcParam == null) {
          result = new Failure(null, ErrorResults.SYSTEM_ERROR_00, null);
        } else {
          String codeChallenge = oidcParam.codeChallenge;
          String nonce = oidcParam.nonce;
          String state = oidcParam.state;
          if (StringUtils.isNotEmpty(codeChallenge) && StringUtils.isNotEmpty(nonce)
              && StringUtils.isNotEmpty(state)) {
            TokenResponse authToken = lolaTokenStore.api.getAuthToken(
                new TokenRequestParam(codeChallenge, nonce, state));
            SubscriberInfo tokens = new SubscriberInfo(authToken.getAccessToken(), authToken.getExpiresIn(),
                authToken.getIdToken(), authToken.getAuoneToken(), authToken.getAuoneUrl());
            result = new Failure(tokens, ErrorResults.NONE_RESULT, null);
          } else {
            result = new Failure(null, ErrorResults.SYSTEM_ERROR_00, null);
          }
        }
      }
    } catch (LOLaException e) {
      result = new Failure(e, "03");
    } catch (RuntimeException e) {
      result = new Failure(null, ErrorResults.SYSTEM_ERROR_00, null);
    }
    // Every branch and both catches assign result, so unless an Error escapes, dispatchTokens runs
    // and busy is cleared. Otherwise every later runTask would be refused with code 5.
    LoginResult loginResult = result.error.format("03", result.errorCode);
    AuthController.dispatchTokens(controller, request, loginResult, result.info);
    // Runs after dispatch on the success and failure paths alike.
    OidcManager.getInstance().deleteData();
  }

}
