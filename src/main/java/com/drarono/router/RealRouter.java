package com.drarono.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.alvovik.route.annotation.model.RouteInfo;
import com.drarono.router.matcher.ImplicitMatcher;
import com.drarono.router.matcher.PathMatcher;
import com.drarono.router.matcher.SchemeMatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One route: finds the target in the route table (by route name or class name, by class path,
 * then by scheme uri), runs the interceptors and starts the activity with the extras. A uri no
 * route has is offered to the system (ACTION_VIEW) when some app handles it.
 */
class RealRouter implements IRouter {

    private final RouteRequest request;
    private RouteCallback callback;

    RealRouter(String uri) {
        this.request = new RouteRequest(uri);
    }

    RouteRequest request() {
        return request;
    }

    // ------------------------------------------------------------------ building

    @Override
    public IRouter with(String key, Object value) {
        Bundle extras = request.extras();
        if (value == null) {
            extras.putString(key, null);
        } else if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof CharSequence) {
            extras.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            extras.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            extras.putString(key, String.valueOf(value));
        }
        return this;
    }

    @Override
    public IRouter with(Bundle extras) {
        if (extras != null) {
            request.extras().putAll(extras);
        }
        return this;
    }

    @Override
    public IRouter addFlags(int flags) {
        request.addFlags(flags);
        return this;
    }

    @Override
    public IRouter requestCode(int requestCode) {
        request.setRequestCode(requestCode);
        return this;
    }

    @Override
    public IRouter anim(int enterAnim, int exitAnim) {
        request.setAnim(enterAnim, exitAnim);
        return this;
    }

    @Override
    public IRouter addInterceptors(String... names) {
        if (names != null) {
            Collections.addAll(request.getInterceptors(), names);
        }
        return this;
    }

    @Override
    public IRouter callback(RouteCallback callback) {
        this.callback = callback;
        return this;
    }

    // ------------------------------------------------------------------ matching

    /** The route of the uri, its query put into the extras; null when there is none. */
    private RouteInfo match(Context context) {
        Uri uri = request.getUri();
        if (uri == null) {
            return null;
        }
        synchronized (Router.class) {
            RouteInfo info = Router.ROUTES.get(request.getStringUri());
            if (info == null && uri.getScheme() == null && uri.getQuery() != null) {
                info = Router.ROUTES.get(uri.getPath());
                if (info != null) {
                    putQuery(uri);
                }
            }
            if (info != null) {
                return info;
            }
            PathMatcher pathMatcher = new PathMatcher(0);
            for (RouteInfo candidate : Router.ROUTES.values()) {
                if (pathMatcher.match(context, uri, candidate, request)) {
                    return candidate;
                }
            }
            // A uri that several modules claim opens the route loaded last, as a table keyed by uri
            // keeps the last one put: the host's bundles and libraries over module autoEasy's screens.
            SchemeMatcher schemeMatcher = new SchemeMatcher(1);
            RouteInfo last = null;
            for (RouteInfo candidate : Router.ROUTES.values()) {
                if (schemeMatcher.match(context, uri, candidate, request)) {
                    last = candidate;
                }
            }
            return last;
        }
    }

    private void putQuery(Uri uri) {
        for (String key : uri.getQueryParameterNames()) {
            request.extras().putString(key, uri.getQueryParameter(key));
        }
    }

    @Override
    public Intent getIntent(Context context) {
        RouteInfo info = match(context);
        if (info == null || info.mClass == null || !Activity.class.isAssignableFrom(info.mClass)) {
            return null;
        }
        Intent intent = new Intent(context, info.mClass);
        if (request.getExtras() != null) {
            intent.putExtras(request.getExtras());
        }
        intent.addFlags(request.getFlags());
        return intent;
    }

    // ------------------------------------------------------------------ going

    @Override
    public void go(Context context) {
        go(context, callback);
    }

    @Override
    public void go(Fragment fragment) {
        go(fragment, callback);
    }

    @Override
    public void go(Fragment fragment, RouteCallback callback) {
        route(fragment.getActivity(), fragment, callback);
    }

    @Override
    public void go(Context context, RouteCallback callback) {
        route(context, null, callback);
    }

    private void route(Context context, Fragment fragment, RouteCallback cb) {
        Uri uri = request.getUri();
        if (context == null || uri == null) {
            finish(RouteResult.FAILED, null, cb, "no context or uri");
            return;
        }
        List<RouteInterceptor> global;
        synchronized (Router.class) {
            global = new ArrayList<>(Router.GLOBAL_INTERCEPTORS);
        }
        for (RouteInterceptor interceptor : global) {
            if (interceptor.intercept(context, request)) {
                finish(RouteResult.INTERCEPTED, null, cb, "intercepted");
                return;
            }
        }
        RouteInfo info = match(context);
        if (info == null) {
            ImplicitMatcher implicit = new ImplicitMatcher(2);
            if (implicit.match(context, uri, null, request)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (request.getExtras() != null) {
                    intent.putExtras(request.getExtras());
                }
                start(context, fragment, intent, null, cb);
            } else {
                finish(RouteResult.FAILED, null, cb, "no route for " + uri);
            }
            return;
        }
        String className = info.mClass != null ? info.mClass.getName() : info.mClassPath;
        if (intercepted(context, info)) {
            finish(RouteResult.INTERCEPTED, className, cb, "intercepted");
            return;
        }
        if (info.mClass == null || !Activity.class.isAssignableFrom(info.mClass)) {
            finish(RouteResult.FAILED, className, cb, className + " is not an activity");
            return;
        }
        Intent intent = new Intent(context, info.mClass);
        if (request.getExtras() != null) {
            intent.putExtras(request.getExtras());
        }
        start(context, fragment, intent, className, cb);
    }

    /** The target's interceptors and the ones the request names; true when one took over. */
    private boolean intercepted(Context context, RouteInfo info) {
        List<String> names = new ArrayList<>(request.getInterceptors());
        synchronized (Router.class) {
            String[] target = info.mClass == null ? null : Router.TARGET_INTERCEPTORS.get(info.mClass);
            if (target != null) {
                Collections.addAll(names, target);
            }
        }
        for (String name : names) {
            Class<? extends RouteInterceptor> cls;
            synchronized (Router.class) {
                cls = Router.INTERCEPTORS.get(name);
            }
            if (cls == null) {
                Router.log("no interceptor " + name);
                continue;
            }
            try {
                if (cls.newInstance().intercept(context, request)) {
                    return true;
                }
            } catch (Exception e) {
                Router.log("interceptor " + name + " failed: " + e);
            }
        }
        return false;
    }

    private void start(Context context, Fragment fragment, Intent intent, String className, RouteCallback cb) {
        intent.addFlags(request.getFlags());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            int code = request.getRequestCode();
            if (fragment != null) {
                if (code >= 0) {
                    fragment.startActivityForResult(intent, code);
                } else {
                    fragment.startActivity(intent);
                }
            } else if (context instanceof Activity && code >= 0) {
                ((Activity) context).startActivityForResult(intent, code);
            } else {
                context.startActivity(intent);
            }
            if (context instanceof Activity && (request.getEnterAnim() != 0 || request.getExitAnim() != 0)) {
                ((Activity) context).overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
            }
            finish(RouteResult.SUCCEED, className, cb, null);
        } catch (ActivityNotFoundException e) {
            finish(RouteResult.FAILED, className, cb, e.getMessage());
        }
    }

    private void finish(RouteResult result, String className, RouteCallback cb, String message) {
        Router.log(result + " " + request.getStringUri() + (message == null ? "" : ": " + message));
        if (cb != null) {
            cb.callback(result, request.getUri(), message);
        }
        CustomCallBack custom = Router.customCallBack;
        if (custom != null && request.getUri() != null) {
            custom.callBack(result, request.getUri(), className);
        }
    }
}
