package auth;

import lola.LolaLoginClient.LoginCallback;
import lola.LolaLoginClient.LoginResult;
import tokenstore.LolaTokenStore.TokenData;

/**
 * Delivers token results to the login callback on the main thread.
 */
public final class TokenResultTask implements Runnable {

  public final LoginResult result;
  public final LoginCallback listener;
  public final TokenData tokens;

  public TokenResultTask(LoginResult result, LoginCallback listener, TokenData tokens) {
    this.result = result;
    this.listener = listener;
    this.tokens = tokens;
  }

  @Override
  public void run() {

    // Only status 0 reads the tokens; on failure tokens may be null and are not touched.
    if (result.status == 0) {
      listener.onSuccess(tokens.accessToken, tokens.expiresIn, tokens.idToken, tokens.auoneToken,
          tokens.auoneUrl);
    } else {
      listener.onFailure(result);
    }
  }
}
