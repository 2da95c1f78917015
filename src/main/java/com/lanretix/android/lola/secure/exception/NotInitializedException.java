/*
 * Message-only LOLaException subtype, so callers can catch the missing-setup case apart from other
 * library errors.
 */
package com.lanretix.android.lola.secure.exception;

/**
 * LOLaCore was used before initialize.
 */
public class NotInitializedException extends LOLaException
{
    public NotInitializedException(final String message)
    {
        super(message);
    }
}
