/*
 * Checked exception that pairs its message with an integer error code the caller can read back.
 */
package unnamed;

public final class ErrorCodeException extends Exception {
    private final int errorCode;

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
