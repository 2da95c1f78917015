/*
 * LOLaException that carries an int status code next to its message. The code is fixed at
 * construction and read back with getStatusCode.
 */
package com.lanretix.android.lola.secure.exception;

/**
 * The server answered in an unexpected way; the status code tells which.
 */
public class UnexpectedServerException extends LOLaException
{
    private final int statusCode;

    public UnexpectedServerException(final int statusCode, final String message)
    {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode()
    {
        return statusCode;
    }
}
