/*
 * Delivers a token result on the main thread, where dispatchTokens posts it. Code 0 passes the
 * five SubscriberInfo fields to onFileReady; any other code goes to onResult.
 */
package auth;

import app.events.LolaLoginClient.LoginCallback;
import app.events.LolaLoginClient.LoginResult;
import lola.client.LolaTokenStore.SubscriberInfo;

public final class TokenResultTask implements Runnable {

  public final LoginResult result;
  public final LoginCallback listener;
  public final SubscriberInfo tokens;

  public TokenResultTask(LoginResult result, LoginCallback listener, SubscriberInfo tokens) {
    this.result = result;
    this.listener = listener;
    this.tokens = tokens;
  }

  @Override
  public void run() {

    // tokens is read only here, since the SYSTEM_ERROR_00 paths build their result with null
    // tokens.
    if (result.code == 0) {
      listener.onFileReady(tokens.mdn, tokens.validUntil, tokens.token, tokens.signature,
          tokens.nonce);
    } else {
      listener.onResult(result);
    }
  }
}
