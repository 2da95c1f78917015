/*
 * Unchecked base of the library's error types. Subclasses pass a message up, and the Throwable
 * constructor wraps another failure as the cause.
 */
package com.lanretix.android.lola.secure.exception;

/**
 * Common supertype of the LOLa library's exceptions. Unchecked, because LOLaApi and LOLaCore
 * declare no throws clause.
 */
public class LOLaException extends RuntimeException
{
    public LOLaException(final String message)
    {
        super(message);
    }

    public LOLaException(final Throwable cause)
    {
        super(cause);
    }
}
