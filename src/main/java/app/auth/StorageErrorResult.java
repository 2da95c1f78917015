/*
 * Secure storage counterpart of ErrorResult: fromException maps a LOLaException to one of the
 * StorageErrorResult constants in ErrorResults. format then turns that constant into a
 * LolaLoginClient.LoginResult for the given system code. Unlike ErrorResult.format it takes no
 * phone number, and an empty message stays empty.
 */
package app.auth;

import app.events.LolaLoginClient;

import com.lanretix.android.lola.secure.exception.LOLaException;
import com.lanretix.android.lola.secure.exception.SecureStorageException;
import com.lanretix.android.lola.secure.exception.UnexpectedException;

import formatting.CodeFormatter;

/**
 * セキュアストレージ関連エラー時の情報
 * <p>
 * {@link LolaLoginClient.LoginResult}
 */
public final class StorageErrorResult {
  // データカテゴリ
  public final String category;
  // データコード
  public final int code;
  // エラーメッセージ
  public final String message;
  // 詳細
  public final String detail;

  public StorageErrorResult(
      final String category,
      final int code,
      final String message,
      final String detail) {
    this.category = category;
    this.code = code;
    this.message = message;
    this.detail = detail;
  }

  /**
   * message.equals throws on a null message, so message must be non-null; the constants use ""
   * instead. The detail code is only attached when the message is non-empty.
   */
  public final LolaLoginClient.LoginResult format(final String systemCode) {
    final String detailCode =
        CodeFormatter.buildDetailCode(systemCode, category, code, detail);
    final String messageForDisplay = !message.equals("")
        ? CodeFormatter.withDetailCode(message, detailCode)
        : "";
    return new LolaLoginClient.LoginResult(code, messageForDisplay);
  }

  /**
   * 例外の種類に応じたエラー時の情報を返す
   *
   * @param exception ログインAPIの実行結果例外
   * @return ログイン関連のエラー情報
   */
  public static StorageErrorResult fromException(
      final LOLaException exception) {

    // Starting from DEFAULT means an unmatched type, or an UnexpectedException code other than 1,
    // returns DEFAULT without a default branch in the first switch.
    StorageErrorResult result = ErrorResults.DEFAULT;

    if (exception instanceof UnexpectedException) {
      final UnexpectedException unexpectedException =
          (UnexpectedException) exception;
      switch (unexpectedException.getCode()) {
        case 1:
          result = ErrorResults.CODE_1_FAILURE;
          break;
      }

    } else if (exception instanceof SecureStorageException) {
      final SecureStorageException chainedRuntimeException =
          (SecureStorageException) exception;
      // Each case breaks, so exactly one constant is assigned, and the default covers every code
      // outside 1 to 5.
      switch (chainedRuntimeException.getErrorCode()) {
        case 3:
          result = ErrorResults.STORAGE_ERROR_OTHER;
          break;

        case 1:
          result = ErrorResults.STORAGE_ERROR_1;
          break;

        case 2:
          result = ErrorResults.STORAGE_ERROR_2;
          break;

        case 4:
          result = ErrorResults.STORAGE_ERROR_3;
          break;

        case 5:
          result = ErrorResults.STORAGE_ERROR_4;
          break;

        default:
          result = ErrorResults.STORAGE_ERROR_5;
          break;
      }
    }

    return result;
  }
}
