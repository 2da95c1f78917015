/*
 * Holds the preset error values as shared constants of two kinds: StorageErrorResult values, which
 * StorageErrorResult.fromException returns, and ErrorResult values, which
 * ErrorResult.fromException returns. Each one is built once with final fields, so both
 * fromException methods hand back the same instance every time they choose it. The category, code
 * and detail given here are what format passes to CodeFormatter.buildDetailCode, and the code also
 * becomes the LoginResult code. Changing any of them therefore changes what the user is shown.
 */
package app.auth;

/**
 * エラー時の情報の定義
 */
public final class ErrorResults {

  /**
   * An empty message makes StorageErrorResult.format return an empty display message, and the next
   * three constants behave the same way.
   */
  public static final StorageErrorResult NONE =
      new StorageErrorResult("00", 0, "", "");

  /**
   * Has the same category and detail as NONE but code 4, which format passes through as the
   * LoginResult code.
   */
  public static final StorageErrorResult SERVER_UNREACHABLE_ZERO =
      new StorageErrorResult("00", 4, "", "");


  /**
   * StorageErrorResult.fromException starts from this value. It keeps it for exceptions that are
   * neither UnexpectedException nor SecureStorageException, and for UnexpectedException codes
   * other than 1.
   */
  public static final StorageErrorResult DEFAULT =
      new StorageErrorResult("01", 7, "", "");

  /**
   * Chosen only for an UnexpectedException whose code is 1.
   */
  public static final StorageErrorResult CODE_1_FAILURE =
      new StorageErrorResult("01", 8, "", "");

  /**
   * The STORAGE_ERROR constants share category "01", code 9 and the message, and differ only in
   * detail. fromException maps SecureStorageException code 1 here, 2 to STORAGE_ERROR_2, 4 to
   * STORAGE_ERROR_3 and 5 to STORAGE_ERROR_4, with any code outside 1 to 5 going to
   * STORAGE_ERROR_5. From STORAGE_ERROR_3 on, the name suffix no longer equals the error code.
   */
  public static final StorageErrorResult STORAGE_ERROR_1 =
      new StorageErrorResult("01", 9,
          "システムエラーが発生しました。", "01");

  public static final StorageErrorResult STORAGE_ERROR_2 =
      new StorageErrorResult("01", 9,
          "システムエラーが発生しました。", "02");

  public static final StorageErrorResult STORAGE_ERROR_3 =
      new StorageErrorResult("01", 9,
          "システムエラーが発生しました。", "03");

  public static final StorageErrorResult STORAGE_ERROR_4 =
      new StorageErrorResult("01", 9,
          "システムエラーが発生しました。", "04");

  public static final StorageErrorResult STORAGE_ERROR_5 =
      new StorageErrorResult("01", 9,
          "システムエラーが発生しました。", "05");

  /**
   * Used for SecureStorageException code 3. It alone among the storage values carries code 10 and
   * an empty detail, so its detail code differs from the code 9 group.
   */
  public static final StorageErrorResult STORAGE_ERROR_OTHER =
      new StorageErrorResult("01", 10,
          "システムエラーが発生しました。", "");

  /**
   * エラーなし
   */
  public static final ErrorResult NONE_RESULT = new ErrorResult(
      "00", 0,
      "", "");

  /**
   * SYSTEM_ERROR_00 to _05 and CHROME_DISABLED_01 share category "00" and code 51, so only detail
   * and message set them apart. Keeping each detail distinct is what keeps their shown detail
   * codes distinct.
   */
  public static final ErrorResult SYSTEM_ERROR_00 = new ErrorResult(
      "00", 51,
      "システムエラーが発生しました。", "00");

  /**
   * Chromeブラウザ無効化エラー
   */
  public static final ErrorResult CHROME_DISABLED_01 = new ErrorResult(
      "00", 51,
      "Chromeブラウザが無効化されているため、au IDの認証ができません。"
          + "Chromeブラウザを有効にしてください。",
      "01");

  public static final ErrorResult SYSTEM_ERROR_02 = new ErrorResult(
      "00", 51,
      "システムエラーが発生しました。", "02");

  public static final ErrorResult SYSTEM_ERROR_03 = new ErrorResult(
      "00", 51,
      "システムエラーが発生しました。", "03");

  public static final ErrorResult SYSTEM_ERROR_04 = new ErrorResult(
      "00", 51,
      "システムエラーが発生しました。", "04");

  /**
   * Detail "05" ends this run. LOGIN_CANCELLED_06 below continues the same category and code with
   * detail "06" but its own message.
   */
  public static final ErrorResult SYSTEM_ERROR_05 = new ErrorResult(
      "00", 51,
      "システムエラーが発生しました。", "05");

  /**
   * ログイン中断
   */
  public static final ErrorResult LOGIN_CANCELLED_06 = new ErrorResult(
      "00", 51,
      "ログイン操作がキャンセルされました。", "06");

  /**
   * サーバー未接続
   */
  public static final ErrorResult SERVER_UNREACHABLE_A = new ErrorResult(
      "00", 53,
      "サーバーに接続できません。ネットワーク通信の設定が ON になっていることをご確認ください。ON になっている場合には、しばらくたってから接続してください。",
      "00");

  /**
   * ログイン中断
   */
  public static final ErrorResult LOGIN_CANCELLED = new ErrorResult(
      "00", 54,
      "ログイン操作がキャンセルされました。", "");


  /**
   * システムエラー(原因不明)
   */
  public static final ErrorResult UNKNOWN_ERROR = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "00");

  /**
   * UnexpectedServerException（ステータスコード 1）
   */
  public static final ErrorResult SECURE_ERROR_01 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "01");

  /**
   * UnexpectedServerException（ステータスコード 2）
   */
  public static final ErrorResult SECURE_ERROR_02 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "02");

  /**
   * UnexpectedServerException（ステータスコード 3）
   */
  public static final ErrorResult SECURE_ERROR_03 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "03");

  /**
   * SecureStorageException（エラーコード 1）
   */
  public static final ErrorResult SECURE_ERROR_04 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "04");

  /**
   * SecureStorageException（エラーコード 2）
   */
  public static final ErrorResult SECURE_ERROR_05 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "05");

  /**
   * SecureStorageException（エラーコード 4）
   */
  public static final ErrorResult SECURE_ERROR_06 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "06");

  /**
   * SecureStorageException（エラーコード 5）
   */
  public static final ErrorResult SECURE_ERROR_07 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "07");

  /**
   * その他のSecureStorageException
   */
  public static final ErrorResult SECURE_ERROR_08 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "08");

  /**
   * UnexpectedException（コード 2、詳細コード 1）
   */
  public static final ErrorResult SECURE_ERROR_09 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "09");

  /**
   * UnexpectedException（コード 2、その他の詳細コード）
   */
  public static final ErrorResult SECURE_ERROR_10 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "10");

  /**
   * UnexpectedException（コード 3）
   */
  public static final ErrorResult SECURE_ERROR_11 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "11");

  /**
   * その他のUnexpectedException
   */
  public static final ErrorResult SECURE_ERROR_12 = new ErrorResult(
      "01", 51,
      "システムエラーが発生しました。", "12");

  /**
   * サーバー未接続（RequestException）
   */
  public static final ErrorResult SERVER_UNREACHABLE_B = new ErrorResult(
      "01", 53,
      "サーバーに接続できません。ネットワーク通信の設定が ON になっていることをご確認ください。ON になっている場合には、しばらくたってから接続してください。",
      "00");

  /**
   * サーバー未接続（UnexpectedServerException ステータスコード 4）
   */
  public static final ErrorResult SERVER_UNREACHABLE_C = new ErrorResult(
      "01", 53,
      "サーバーに接続できません。ネットワーク通信の設定が ON になっていることをご確認ください。ON になっている場合には、しばらくたってから接続してください。",
      "01");

  /**
   * SecureStorageException（エラーコード 3）
   */
  public static final ErrorResult SECURE_STORAGE_FAILURE = new ErrorResult(
      "01", 55,
      "システムエラーが発生しました。", "");

  /**
   * NoTokenException
   */
  public static final ErrorResult NO_TOKEN = new ErrorResult(
      "01", 56,
      "システムエラーが発生しました。",
      "");

  /**
   * 再ログイン要求
   */
  public static final ErrorResult RELOGIN_REQUIRED = new ErrorResult(
      "02", 52,
      "システムエラーが発生しました。再度ログインしてください。", "");

  /**
   * 時刻変更エラー
   */
  public static final ErrorResult CLOCK_CHANGED = new ErrorResult(
      "02", 51,
      "時刻が変更されている可能性があります。時刻設定を変更の上再度お試しください。",
      "");

  /**
   * 時刻変更エラー
   */
  public static final ErrorResult CLOCK_CHANGED_RETRY = new ErrorResult(
      "02", 51,
      "時刻が変更されている可能性があります。時刻設定を変更の上再度お試しください。",
      "");

  /**
   * その他のエラー
   */
  public static final ErrorResult SERVER_FAILURE = new ErrorResult(
      "02", 51,
      "システムエラーが発生しました。", "");
}
