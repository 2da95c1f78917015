/*
 * Exception for secure storage failures that carries an integer code; the constants list the known
 * codes, and the constructor builds its message from the code.
 */
package com.lanretix.android.lola.secure.exception;

/**
 * SecureStorage関連エラー.
 * <p>
 *     SecureStorage関連の各種エラー
 * </p>
 */
public class SecureStorageException extends LOLaException
{
	/** 内部エラー */
    public static final int ERR_INTERNAL = 99;

    /** ストレージに接続できない */
    public static final int ERR_CANT_ACCESS = 1;

    /** メモリが足りない */
    public static final int ERR_NO_MEMORY = 2;

    /** クリアが必要 */
    public static final int ERR_NEED_CLEAR = 3;

    /** アプリとストレージの整合性エラー */
    public static final int ERR_INVALID_APPLICATION = 4;

    /** ストレージに空き容量がない */
    public static final int ERR_NO_SPACE = 5;


    /** エラーコード */
    private final int errorCode;
    
    /**
     * コンストラクタ
     * @param errorCode エラーコード
     */
    public SecureStorageException(final int errorCode)
    {
        // The code appears in parentheses in the message, e.g. code 5 gives "can't access secure
        // storage(5)".
        super("can't access secure storage(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    /**
     * エラーコード取得
     * @return エラーコード
     */
    public int getErrorCode()
    {
        return errorCode;
    }
}
