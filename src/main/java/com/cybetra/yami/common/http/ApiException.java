package com.cybetra.yami.common.http;

/**
 * Error for a response whose code is not a success code: carries the server message and, when
 * the code is numeric, the code itself (0 when the response had no code).
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(String message) {
        this(message, 0);
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
