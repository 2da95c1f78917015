/*
 * Message-only exception for a rejected argument, which callers can also catch as LOLaException.
 */
package com.lanretix.android.lola.secure.exception;

/**
 * A parameter passed to the LOLa library is invalid.
 */
public class InvalidParameterException extends LOLaException
{
    public InvalidParameterException(final String message)
    {
        super(message);
    }
}
