/*
 * Message-only LOLaException subtype for the case where no token is found.
 */
package com.lanretix.android.lola.secure.exception;

/**
 * No token is stored for the request.
 */
public class NoTokenException extends LOLaException
{
    public NoTokenException(final String message)
    {
        super(message);
    }
}
