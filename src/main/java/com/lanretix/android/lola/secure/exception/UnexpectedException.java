package com.lanretix.android.lola.secure.exception;

/**
 * 想定外エラー.
 * <p>
 *     想定外の予期せぬエラー
 * </p>
 */
public class UnexpectedException extends LOLaException
{
	/** 内部エラー */
    public static final int ERR_INTERNAL = 99;

    /** 捕縛できてなかったリンク関連エラー */
    public static final int ERR_LINK = 1;

    /** JWTの生成に失敗 */
    public static final int ERR_CREATE_JWT = 2;

    /** JSONの形式が不正 */
    public static final int ERR_INVALID_JSON = 3;


    /** デフォルト詳細エラーコード */
    private static final int ERR_DETAIL_DEFAULT = -1;

    /** エラーコード */
    private final int code;
    /** 詳細エラーコード */
    private final int detailCode;
    
    
    /**
     * コンストラクタ
     * @param code エラーコード
     * @param detailCode 詳細エラーコード
     * @param message エラーメッセージ
     */
    public UnexpectedException(final int code, final int detailCode, final String message)
    {
        // Both codes are stored as given, with no check against the ERR_ constants.
        super(message);
        this.code = code;
        this.detailCode = detailCode;
    }

    /**
     * コンストラクタ
     * @param code エラーコード
     * @param detailCode 詳細エラーコード
     * @param cause エラー原因
     */
    public UnexpectedException(final int code, final int detailCode, final Throwable cause)
    {
        super(cause);
        this.code = code;
        this.detailCode = detailCode;
    }

    /**
     * コンストラクタ
     * @param code エラーコード
     * @param message エラーメッセージ
     */
    public UnexpectedException(final int code, final String message)
    {
        // The two-argument forms store -1 as the detail code, so getDetailCode returns -1 when
        // none was supplied.
        this(code, ERR_DETAIL_DEFAULT, message);
    }

    /**
     * コンストラクタ
     * @param code エラーコード
     * @param cause エラー原因
     */
    public UnexpectedException(final int code, final Throwable cause)
    {
        this(code, ERR_DETAIL_DEFAULT, cause);
    }

    /**
     * エラーコード取得
     * @return エラーコード
     */
    public int getCode() {
        return code;
    }

    /**
     * 詳細エラーコード取得
     * @return 詳細エラーコード
     */
    public int getDetailCode() {
        // -1 when the exception was built without a detail code.
        return detailCode;
    }
}
