package com.drarono.router;

import java.util.Map;

/**
 * A module's interceptors by name.
 */
public interface InterceptorTable {

    void handle(Map<String, Class<? extends RouteInterceptor>> interceptors);
}
