/*
 * Matches URIs against a route's scheme pattern by scheme, authority and path, and copies query
 * parameters into the request on a match.
 */
package com.drarono.router.matcher;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.alvovik.route.annotation.model.RouteInfo;
import com.drarono.router.RouteRequest;

//通过scheme://authority/path进行匹配
public class SchemeMatcher extends AbsExplicitMatcher {

    public SchemeMatcher(int priority) {
        super(priority);
    }

    @Override
    public boolean match(Context context, Uri uri, @Nullable RouteInfo info, RouteRequest request) {

        if (!isEmpty(info.mSchema)) {

            Uri uriPattern = Uri.parse(info.mSchema);

            // Both URIs must be absolute and share a scheme, compared case-sensitively.
            if (uri.isAbsolute()
                    && uriPattern.isAbsolute()
                    && uri.getScheme().equals(uriPattern.getScheme())) {

                //authority同时为空
                if (isEmpty(uri.getAuthority()) && isEmpty(uriPattern.getAuthority())) {
                    // With no authority on either side the path is not compared and the query is
                    // not copied.
                    return true;
                } else if (isEmpty(uri.getAuthority()) || isEmpty(uriPattern.getAuthority())) {
                    return false;
                }
                //authority同时不为空且匹配
                if (uri.getAuthority().equals(uriPattern.getAuthority())
                        && cutSlash(uri.getPath()).equals(cutSlash(uriPattern.getPath()))) {
                    //参数处理
                    if (uri.getQuery() != null) {
                        parseParams(uri, request);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private String cutSlash(String path) {
        return path.startsWith("/") ? cutSlash(path.substring(1)) : (path.endsWith("/") ? cutSlash(path.substring(0, path.length() - 1)) : path);
    }
}
