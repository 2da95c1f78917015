/*
 * IOException for HTTP failures; the three-argument constructor appends ", status code: N" to the
 * description and keeps the cause.
 */
package app.util3;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public HttpStatusException(String message) {
        super(message);
    }

    public HttpStatusException(String description, int code, Throwable t) {
        super(description + ", status code: " + code, t);
    }
}
