/*
 * Describes one login failure as a category, numeric code, user-facing message and detail, and
 * turns it into a LolaLoginClient.LoginResult. fromException picks a shared constant from
 * ErrorResults by the exception's type and then by its error or status code. The caller then calls
 * format on that constant with the system code to build the shown message. All fields are final,
 * so the same constants can be returned to every caller.
 */
package app.auth;

import app.events.LolaLoginClient;

import com.lanretix.android.lola.secure.exception.LOLaException;
import com.lanretix.android.lola.secure.exception.NoTokenException;
import com.lanretix.android.lola.secure.exception.RequestException;
import com.lanretix.android.lola.secure.exception.SecureStorageException;
import com.lanretix.android.lola.secure.exception.ServerException;
import com.lanretix.android.lola.secure.exception.UnexpectedException;
import com.lanretix.android.lola.secure.exception.UnexpectedServerException;

import formatting.CodeFormatter;

import util.StringUtils;

/**
 * ログイン周りエラー時の情報
 * <p>
 * {@link LolaLoginClient.LoginResult}
 */
public final class ErrorResult {
  /**
   * Matched against ServerException.getErrorCode in fromException; any other code gives
   * SERVER_FAILURE.
   */
  private static final String CODE_SUBSCRIPTION_SUSPENDED = "HNY30001";
  private static final String CODE_OUT_OF_DATA_DEBT = "HNY41003";
  private static final String CODE_OUT_OF_SUPPORT_AREA = "HNY41004";
  private static final String CODE_CLOCK_CHANGED = "HNY50003";

  public final String category;
  public final int code;
  public final String message;
  public final String detail;

  public ErrorResult(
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
   * The detail code is built from the system code and every field except message. If
   * auMobileNumber is empty by StringUtils.isNotEmpty, the message gets the detail code through
   * CodeFormatter.withDetailCode. Otherwise the number is appended in parentheses instead, so
   * message M and number N give "M(N)".
   */
  public final LolaLoginClient.LoginResult format(final String systemCode,
                                                  final String auMobileNumber) {
    final String detailCode =
        CodeFormatter.buildDetailCode(systemCode, category, code, detail);
    final String messageForDisplay = !StringUtils.isNotEmpty(auMobileNumber)
        ? CodeFormatter.withDetailCode(message, detailCode)
        : String.format("%s(%s)", message, auMobileNumber);
    return new LolaLoginClient.LoginResult(code, messageForDisplay);
  }

  /**
   * 例外の種類に応じたエラー時の情報を返す
   *
   * @param exception ログインAPIの実行結果例外
   * @param systemCode システムコード
   * @return ログイン関連のエラー情報
   */
  public static ErrorResult fromException(final LOLaException exception,
                                          final String systemCode) {
    // Types are tested in order, so an exception matching several branches takes the first one. An
    // exception matching none of them ends in UNKNOWN_ERROR at the bottom.
    if (exception instanceof RequestException) {
      return ErrorResults.SERVER_UNREACHABLE_B;

    } else if (exception instanceof ServerException) {
      final ServerException serverException = (ServerException) exception;
      switch (serverException.getErrorCode()) {
        case CODE_SUBSCRIPTION_SUSPENDED:
          // This is the only place this method reads systemCode, so a null systemCode throws
          // NullPointerException only here. "05" or "04" asks for a new login; any other value
          // gives SERVER_FAILURE.
          if (systemCode.equals("05") || systemCode.equals("04")) {
            return ErrorResults.RELOGIN_REQUIRED;
          }
          return ErrorResults.SERVER_FAILURE;

        case CODE_OUT_OF_DATA_DEBT:
        case CODE_OUT_OF_SUPPORT_AREA:
          return ErrorResults.RELOGIN_REQUIRED;

        case CODE_CLOCK_CHANGED:
          return ErrorResults.CLOCK_CHANGED;

        default:
          return ErrorResults.SERVER_FAILURE;
      }

    } else if (exception instanceof UnexpectedServerException) {
      final UnexpectedServerException unexpectedServerException =
          (UnexpectedServerException) exception;
      // Status codes 1 to 3 give SECURE_ERROR_01 to _03, 4 gives an unreachable-server result, and
      // any other code gives UNKNOWN_ERROR.
      switch (unexpectedServerException.getStatusCode()) {
        case 1:
          return ErrorResults.SECURE_ERROR_01;

        case 2:
          return ErrorResults.SECURE_ERROR_02;

        case 3:
          return ErrorResults.SECURE_ERROR_03;

        case 4:
          return ErrorResults.SERVER_UNREACHABLE_C;

        default:
          return ErrorResults.UNKNOWN_ERROR;
      }

    } else if (exception instanceof SecureStorageException) {
      final SecureStorageException chainedRuntimeException =
          (SecureStorageException) exception;
      // Codes 1, 2, 4 and 5 give SECURE_ERROR_04 to _07 in that order, 3 gives the storage
      // failure, and any other code gives SECURE_ERROR_08.
      switch (chainedRuntimeException.getErrorCode()) {
        case 3:
          return ErrorResults.SECURE_STORAGE_FAILURE;

        case 1:
          return ErrorResults.SECURE_ERROR_04;

        case 2:
          return ErrorResults.SECURE_ERROR_05;

        case 4:
          return ErrorResults.SECURE_ERROR_06;

        case 5:
          return ErrorResults.SECURE_ERROR_07;

        default:
          return ErrorResults.SECURE_ERROR_08;
      }

    } else if (exception instanceof NoTokenException) {
      return ErrorResults.NO_TOKEN;

    } else if (exception instanceof UnexpectedException) {
      final UnexpectedException unexpectedException =
          (UnexpectedException) exception;
      final int code = unexpectedException.getCode();
      final int detailCode = unexpectedException.getDetailCode();
      // detailCode matters only for code 2: detail 1 gives SECURE_ERROR_09 and any other detail
      // gives SECURE_ERROR_10.
      switch (code) {
        case 2:
          return detailCode == 1
              ? ErrorResults.SECURE_ERROR_09
              : ErrorResults.SECURE_ERROR_10;

        case 3:
          return ErrorResults.SECURE_ERROR_11;

        default:
          return ErrorResults.SECURE_ERROR_12;
      }
    }
    return ErrorResults.UNKNOWN_ERROR;
  }
}
