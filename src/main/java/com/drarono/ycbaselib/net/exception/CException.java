/*
 * Unchecked base type for the library's network exceptions, so callers can catch one type; the
 * four constructors only forward to RuntimeException.
 */
package com.drarono.ycbaselib.net.exception;

/**
 * 封闭各种异常，隐藏具体类型
 */
public class CException extends RuntimeException {
    public CException() {
        super();
    }

    public CException(final String message) {
        super(message);
    }

    public CException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public CException(final Throwable cause) {
        super(cause);
    }
}
