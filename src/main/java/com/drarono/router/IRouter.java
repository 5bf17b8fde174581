package com.drarono.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A route being built: extras, flags, animation and interceptors, then go() opens the target.
 */
public interface IRouter {

    IRouter with(String key, Object value);

    IRouter with(Bundle extras);

    IRouter addFlags(int flags);

    IRouter requestCode(int requestCode);

    IRouter anim(int enterAnim, int exitAnim);

    /** Also runs these interceptors (by name) before the target opens. */
    IRouter addInterceptors(String... names);

    IRouter callback(RouteCallback callback);

    /** The intent that would open the target; null when it is not an activity of the app. */
    Intent getIntent(Context context);

    void go(Context context);

    void go(Context context, RouteCallback callback);

    void go(Fragment fragment);

    void go(Fragment fragment, RouteCallback callback);
}
