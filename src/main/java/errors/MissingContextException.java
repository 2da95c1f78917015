/*
 * Unchecked exception whose only constructor supplies a fixed message, so every throw reads the
 * same.
 */
package errors;

/**
 * Thrown when a definition can't resolve the Android Context from its scope.
 */
public final class MissingContextException extends RuntimeException {

    public MissingContextException() {
        super("No Android Context in the Koin scope: start Koin with androidContext()");
    }
}
