/*
 * Holds static lookups that map small integer codes, starting at 1, to fixed strings or flags,
 * plus two helpers. getColumnName, isSensitiveColumn and getScreenTitle throw a
 * NullPointerException on any code they do not list. getStateName returns the text "null" instead.
 */
package app.transfer;

public final class TransferLookups {

    /**
     * Operation: 文字列と末尾の文字を追記し、結果の文字列を返す。
     */
    public static String appendWithSuffix(StringBuilder builder, String text, char suffix) {
        // Mutates the caller's builder and returns its whole content, not just the appended part.
        // For example, a builder holding "ab" with text "c" and suffix '/' returns "abc/".
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Factory: 13 要素の値配列を返す。
     */
    public static int[] createDefaultIntArray() {
        // Returns a new array on each call, so callers may modify it. It holds 1 through 13, the
        // same range of codes that getStateName maps to names.
        return new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
    }

    /**
     * Maps codes 1 to 5 to column name strings; isSensitiveColumn takes the same codes 1 to 5.
     */
    public static String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 1:
                return "_display_name";
            case 2:
                return "date_added";
            case 3:
                return "date_modified";
            case 4:
                return "_data";
            case 5:
                return "mime_type";
            default:
                // throw null raises a NullPointerException, so a code such as 0 or 6 fails instead
                // of returning a default.
                throw null;
        }
    }

    /**
     * Returns true only for codes 4 and 5, which getColumnName maps to "_data" and "mime_type";
     * codes 1 to 3 give false.
     */
    public static boolean isSensitiveColumn(int columnIndex) {
        switch (columnIndex) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                // Any other code throws a NullPointerException, as getColumnName does.
                throw null;
        }
    }

    /**
     * Maps codes 1 to 55 to Japanese screen and dialog titles, returned exactly as stored.
     */
    public static String getScreenTitle(int titleId) {
        switch (titleId) {
            case 1:
                return "スプラッシュ画面";
            case 2:
                return "半強制バージョンアップダイアログ";
            case 3:
                return "強制バージョンアップダイアログ";
            case 4:
                return "オンボーディング画面";
            case 5:
                return "アクセス許可＿初回";
            case 6:
                return "アプリTOP";
            case 7:
                return "アプリTOP＿未ログイン";
            case 8:
                return "アプリTOP＿エラー表示";
            case 9:
                return "お預かり状況確認ダイアログ";
            case 10:
                return "設定画面";
            case 11:
                return "アプリについて画面";
            case 12:
                return "アプリに関するご意見";
            case 13:
                return "お知らせ一覧画面";
            case 14:
                return "バージョン情報画面";
            case 15:
                return "預ける＿バッテリー残量低下ダイアログ";
            case 16:
                return "復元＿バッテリー残量低下ダイアログ";
            case 17:
                return "別端末保存時の警告ダイアログ";
            case 18:
                return "データが復元できない場合画面";
            case 19:
                return "預ける＿データ選択";
            case 20:
                return "アクセス許可＿預ける";
            case 21:
                return "アクセス許可＿預ける＿設定画面誘導";
            case 22:
                return "預ける＿Wi-Fi接続確認ダイアログ";
            case 23:
                return "預ける＿抽出処理";
            case 24:
                return " 預ける＿データ超過ダイアログ";
            case 25:
                return "預ける＿中止確認ダイアログ";
            case 26:
                return "預ける＿実行中";
            case 27:
                return "預ける＿完了";
            case 28:
                return "その他データのお引っ越し";
            case 29:
                return "復元について";
            case 30:
                return "預ける＿Wi-Fi途切れ";
            case 31:
                return "預ける＿中断通信切れ";
            case 32:
                return "預ける＿バッテリー残量低下";
            case 33:
                return "預ける＿お預かり中止";
            case 34:
                return "預ける＿処理全断ダイアログ";
            case 35:
                return "預ける＿個別失敗";
            case 36:
                return "預ける＿ファイル詳細情報確認ダイアログ";
            case 37:
                return "預ける＿個別失敗中止画面";
            case 38:
                return "復元＿データ選択";
            case 39:
                return "復元＿Wi-Fi接続確認ダイアログ";
            case 40:
                return "アドレス帳の保存先の選択（Android）";
            case 41:
                return "復元＿抽出処理";
            case 42:
                return "復元＿中止確認ダイアログ";
            case 43:
                return "復元＿容量超過チェックダイアログ";
            case 44:
                return "復元＿実行中";
            case 45:
                return "復元＿完了";
            case 46:
                return "お預かりアプリの案内ダイアログ";
            case 47:
                return "復元＿Wi-Fi途切れ";
            case 48:
                return "復元＿中断通信切れ";
            case 49:
                return "復元＿バッテリー残量低下";
            case 50:
                return "復元＿容量不足ダイアログ";
            case 51:
                return "復元＿復元中止";
            case 52:
                return "復元＿処理全断ダイアログ";
            case 53:
                return "復元＿個別失敗";
            case 54:
                return "復元＿ファイル詳細情報確認ダイアログ";
            case 55:
                return "復元＿個別失敗中止画面";
            default:
                // A code outside 1 to 55, such as 0 or 56, throws a NullPointerException.
                throw null;
        }
    }

    /**
     * Maps codes 1 to 13 to state names.
     */
    public static String getStateName(int stateCode) {
        switch (stateCode) {
            case 1:
                return "INIT";
            case 2:
                return "EXTRACTING";
            case 3:
                return "ERROR_EXTRACTING";
            case 4:
                return "RESTORE_INIT";
            case 5:
                return "RESTORING";
            case 6:
                return "RESTORING_ADDRESS";
            case 7:
                return "RESTORE_SUSPENDED";
            case 8:
                return "WIFI_SUSPENDED";
            case 9:
                return "MOBILE_SUSPENDED";
            case 10:
                return "BATTERY_SUSPENDED";
            case 11:
                return "ERROR_STOPPED";
            case 12:
                return "INVALID_DATA_ERROR";
            case 13:
                return "COMPLETED";
            default:
                // Unlike the other lookups here, an unknown code returns the four-letter string
                // "null", so this method never returns a null reference.
                return "null";
        }
    }
}
