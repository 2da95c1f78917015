/*
 * LOLaException that keeps the server's error code apart from the readable message, so callers can
 * branch on getErrorCode without parsing text.
 */
package com.lanretix.android.lola.secure.exception;

/**
 * The server answered with an error code (for example "HNY30001").
 */
public class ServerException extends LOLaException
{
    private final String errorCode;

    public ServerException(final String errorCode, final String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode()
    {
        return errorCode;
    }
}
