package com.lanretix.android.lola.secure.exception;

/**
 * リクエストエラー.
 * <p>
 *     一般的なリクエストエラー
 * </p>
 */
public class RequestException extends LOLaException
{
	/**
	 * コンストラクタ
	 * @param cause エラー原因
	 */
    public RequestException(final Throwable cause)
    {
        // No message of its own is given; only the cause is passed up.
        super(cause);
    }

    /**
     * エラー原因取得
     * 
     * @return エラー原因
     * @see java.lang.Throwable#getCause()
     */
	@Override
	public synchronized Throwable getCause() {
        return super.getCause();
    }
}
