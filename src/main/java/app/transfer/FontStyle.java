/*
 * Lists the available font styles, each with a settings key, a font file name and a hash of that
 * file, and resolves where the font file lives.
 */
package app.transfer;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public enum FontStyle {
    /**
     * スタイル 1。
     */
    STYLE1("style1", "HiraginoKakugo_ProN_W3.otf", "4cc160d1da14d4598cef75f69c3c6385");

    /** 設定キーとして使用する値。 */
    public final String key;

    /** フォントファイル名。 */
    public final String fontFileName;

    /** フォントファイルのハッシュ値。 */
    public final String checksum;

    FontStyle(String key, String fontFileName, String checksum) {
        this.key = key;
        this.fontFileName = fontFileName;
        this.checksum = checksum;
    }

    /**
     * フォントファイルのパスを取得する。
     *
     * @param context Context
     */
    public final File getFontFile(Context context) {
        // Throws at once if context is null, before getFilesDir is reached.
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Resolves to a font subfolder of the app's files directory, giving
        // <filesDir>/font/<fontFileName>; File.separator keeps the join correct on the platform.
        return new File(context.getFilesDir(),
                new StringBuilder("font").append(File.separator).append(fontFileName).toString());
    }
}
