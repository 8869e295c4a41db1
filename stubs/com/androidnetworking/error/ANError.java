// Stand-in for Fast Android Networking (not served here): the error of a failed request.
package com.androidnetworking.error;

/**
 * A failed request: errorDetail is "connectionError" (IO failure) or "responseFromServerError"
 * (a non-2xx answer, whose code ends the message).
 */
public class ANError extends Exception {
    private final String errorDetail;

    /**
     * errorCode only goes into the message, while the real class keeps it for getErrorCode.
     */
    public ANError(String errorDetail, int errorCode, Throwable cause) {
        super(errorDetail + (errorCode != 0 ? " " + errorCode : ""), cause);
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
