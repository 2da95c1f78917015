/*
 * Static helpers that turn integer codes into fixed strings. getDialogText maps button codes 1
 * through 87 to bracketed labels, and getTypeName maps a type code to a name. Nothing is stored
 * between calls, so each result depends only on its argument.
 */
package app.transfer;

public final class UiTextResources {

    public static String concat(Object o, String s) {
        // This uses string concatenation, so a null on either side becomes the text "null":
        // concat(null, "x") gives "nullx", and concat(5, "px") gives "5px".
        return o + s;
    }

    /**
     * Each valid code returns a fixed literal, and the codes form a contiguous range from 1 to 87.
     * Many codes return the same text, for example 7, 12 and 14, or 37, 41, 63, 65 and 68. A
     * caller therefore cannot recover the code from the label, and changing one label's wording
     * leaves its duplicates unchanged.
     */
    public static String getDialogText(int btn) {
        switch (btn) {
            case 1:
                return "【同意してはじめる】";
            case 2:
                return "【利用規約】";
            case 3:
                return "【プライバシーポリシー】";
            case 4:
                return "【次へ】";
            case 5:
                return "【この端末のデータを預ける】";
            case 6:
                return "【預けたデータをこの端末に復元する】";
            case 7:
                return "【設定】";
            case 8:
                return "【詳細はこちら（データ種別）】";
            // From here on, some labels put a 【Click】 prefix inside the brackets. The prefix is
            // part of the returned string, so anything matching on these labels must include it.
            case 9:
                return "【Click】はてなボタン";
            case 10:
                return "【Click】データが復元できない場合はこちら";
            case 11:
                return "【ログインする】";
            case 12:
                return "【設定】";
            case 13:
                return "【再度読み込む】";
            case 14:
                return "【設定】";
            case 15:
                return "【復元する】";
            case 16:
                return "【閉じる】";
            case 17:
                return "【ログインする】";
            case 18:
                return "【ログアウトする】";
            case 19:
                return "【お知らせ】";
            case 20:
                return "【本アプリの使い方】";
            case 21:
                return "【FAQ】";
            case 22:
                return "【利用規約】";
            case 23:
                return "【プライバシーポリシー】";
            case 24:
                return "【バージョン情報】";
            case 25:
                return "【お知らせ】";
            case 26:
                return "【入力内容を確認する】";
            case 27:
                return "【送信する】";
            case 28:
                return "【よくあるご質問タップ】";
            case 29:
                return "【その他のよくあるご質問タップ】";
            case 30:
                return "【やめておく】";
            case 31:
                return "【この端末のデータを預ける】";
            case 32:
                return "【預ける】";
            case 33:
                return "【次へ】";
            case 34:
                return "【設定画面へ】";
            case 35:
                return "【Wi-Fiの設定を確認する】";
            case 36:
                return "【このまま開始する】";
            case 37:
                return "【キャンセル】";
            case 38:
                return "【中止】";
            case 39:
                return "【前の画面に戻る】";
            case 40:
                return "【中止する】";
            case 41:
                return "【キャンセル】";
            case 42:
                return "【中止】";
            case 43:
                return "【次へ】";
            case 44:
                return "【メールはこちら】";
            case 45:
                return "【'+メッセージはこちら】";
            case 46:
                return "【復元方法を確認する】";
            case 47:
                return "【Click】かんたんデータ移行を閉じる";
            case 48:
                return "【Click】中止";
            case 49:
                return "【Click】モバイルデータ通信で続ける";
            case 50:
                return "【Click】中止";
            case 51:
                return "【Click】リトライ";
            case 52:
                return "【Click】中止";
            case 53:
                return "【Click】トップに戻る";
            case 54:
                return "【Click】終了する";
            case 55:
                return "【Click】次へ";
            case 56:
                return "【Click】サムネイルタップ";
            case 57:
                // Codes 57 and 85 return labels that are not followed by 【Click】 and sit among the
                // click labels. Each returned string still keeps the 【】 wrapping used by every
                // code in the range.
                return "【預ける_個別失敗画面の表示】";
            case 58:
                return "【Click】閉じる";
            case 59:
                return "【Click】トップに戻る";
            case 60:
                return "【復元する】";
            case 61:
                return "【Wi-Fiの設定を確認する】";
            case 62:
                return "【このまま開始する】";
            case 63:
                return "【キャンセル】";
            case 64:
                return "【決定】";
            case 65:
                return "【キャンセル】";
            case 66:
                return "【中止】";
            case 67:
                return "【中止する】";
            case 68:
                return "【キャンセル】";
            case 69:
                return "【一部のデータを復元する】";
            case 70:
                return "【中止して戻る】";
            case 71:
                return "【中止】";
            case 72:
                return "【完了】";
            case 73:
                return "【アプリを試してみる】";
            case 74:
                return "【今は試さない】";
            case 75:
                return "【Click】中止";
            case 76:
                return "【Click】モバイルデータ通信で続ける";
            case 77:
                return "【Click】中止";
            case 78:
                return "【Click】リトライ";
            case 79:
                return "【Click】中止";
            case 80:
                return "【Click】終了する";
            case 81:
                return "【Click】トップに戻る";
            case 82:
                return "【Click】終了する";
            case 83:
                return "【Click】次へ";
            case 84:
                return "【Click】サムネイルタップ";
            case 85:
                return "【復元_個別失敗画面の表示】";
            case 86:
                return "【Click】閉じる";
            case 87:
                return "【Click】トップに戻る";
            default:
                // `throw null` raises a NullPointerException, so any code outside 1 through 87,
                // such as 0 or 88, makes the call fail instead of returning a default label.
                throw null;
        }
    }

    /**
     * Code 1 gives "DOWNLOAD" and code 2 gives "UPDATE", and no other code has its own name.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "DOWNLOAD";
            case 2:
                return "UPDATE";
            default:
                // Any other code returns the four-character string "null", not a null reference.
                // For example, getTypeName(3) equals "null", and a test like result == null would
                // be false.
                return "null";
        }
    }
}
