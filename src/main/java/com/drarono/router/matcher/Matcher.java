/*
 * Contract for router matchers: match tests a URI and may fill the request, generate builds its
 * target, and matchers sort against each other.
 */
package com.drarono.router.matcher;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.alvovik.route.annotation.model.RouteInfo;
import com.drarono.router.RouteRequest;

//路由请求匹配
interface Matcher extends Comparable<Matcher> {
    //匹配请求，未匹配到返回false
    boolean match(Context context, Uri uri, @Nullable RouteInfo info, RouteRequest request);

    Object generate(Context context, Uri uri, @Nullable Class<?> clazz);
}
