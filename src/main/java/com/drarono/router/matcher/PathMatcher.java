/*
 * Matches a route when the whole URI string equals the route's class path exactly, for example a
 * URI reading com.example.MainActivity. An empty class path never matches, and no query is parsed.
 */
package com.drarono.router.matcher;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.alvovik.route.annotation.model.RouteInfo;
import com.drarono.router.RouteRequest;

//通过类路径进行匹配
public class PathMatcher extends AbsExplicitMatcher {

    public PathMatcher(int priority) {
        super(priority);
    }

    @Override
    public boolean match(Context context, Uri uri, @Nullable RouteInfo info, RouteRequest request) {
        return !isEmpty(info.mClassPath)
                && uri.toString().equals(info.mClassPath);
    }

}
