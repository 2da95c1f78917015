/*
 * A sealed result type for API calls with three variants: a Success carrying a value, a Failure
 * carrying an exception, or an ErrorInfo carrying a server code, message, subCode and subMessage.
 * Success and ErrorInfo write themselves to the shared Logger when built, while Failure does not.
 */
package app.transfer;


import logtag.LogTags;
import logging.Logger;

public abstract sealed class ApiResult<T> permits ApiResult.Success, ApiResult.Failure, ApiResult.ErrorInfo {

    public static final class Success<T> extends ApiResult<T> {

        public final T value;

        public Success(T value) {
            this.value = value;
            // Logging runs in the constructor, so every Success that is created logs its value,
            // even if no caller ever reads it.
            Logger.instance.log(LogTags.concat("[Response]: ", value));
        }
    }

    /**
     * Generic in T, so a Failure can stand in for any ApiResult type argument.
     */
    public static final class Failure<T> extends ApiResult<T> {

        public final Exception exception;

        public Failure(Exception exception) {
            this.exception = exception;
        }
    }

    public static final class ErrorInfo<T> extends ApiResult<T> {

        public final String code;
        public final String message;
        public final String subCode;
        public final String subMessage;

        public ErrorInfo(String code, String message, String subCode, String subMessage) {
            this.code = code;
            this.message = message;
            this.subCode = subCode;
            this.subMessage = subMessage;
            // This logs this, which goes through toString, so it must stay after all four fields
            // are assigned; if it ran earlier, the log would show nulls.
            Logger.instance.log("[Response]: " + this);
        }

        @Override
        public final String toString() {
            return new StringBuilder("code: ").append(code).append(" message: ").append(message)
                    .append(" subCode: ").append(subCode).append(" subMessage ").append(subMessage).toString();
        }
    }
}
