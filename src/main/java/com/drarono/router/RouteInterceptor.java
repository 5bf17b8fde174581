package com.drarono.router;

import android.content.Context;

/**
 * Looks at a route before its target opens; returning true takes the route over (it does not
 * open).
 */
public interface RouteInterceptor {

    boolean intercept(Context context, RouteRequest request);
}
