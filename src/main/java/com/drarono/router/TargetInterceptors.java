package com.drarono.router;

import java.util.Map;

/**
 * The interceptors (by name) a module's screens always go through.
 */
public interface TargetInterceptors {

    void handle(Map<Class<?>, String[]> targetInterceptors);
}
