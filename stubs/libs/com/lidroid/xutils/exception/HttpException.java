// Stand-in for xUtils' HttpException (com.lidroid.xutils.exception): a failed request and its HTTP status.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    /** exceptionCode is the HTTP status, or 0 when no status was received. */
    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
