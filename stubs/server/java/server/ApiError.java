package server;

/**
 * An answer other than 200: the app shows the message.
 */
class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
