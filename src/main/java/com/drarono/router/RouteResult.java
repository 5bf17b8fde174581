package com.drarono.router;

/**
 * How a route ended.
 */
public enum RouteResult {
    /** The target was opened. */
    SUCCEED,
    /** An interceptor took the route over. */
    INTERCEPTED,
    /** No target was found, or it could not be opened. */
    FAILED
}
