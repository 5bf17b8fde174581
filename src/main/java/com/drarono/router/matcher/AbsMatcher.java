/*
 * Shared base for matchers: holds the priority that orders them and a helper that copies URI query
 * parameters into a request's extras.
 */
package com.drarono.router.matcher;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.drarono.router.RouteRequest;

import java.util.List;

public abstract class AbsMatcher implements Matcher {

    private int priority = 10;

    public AbsMatcher(int priority) {
        this.priority = priority;
    }

    protected void parseParams(Uri uri, RouteRequest request) {
        //参数处理
        if (uri.getQuery() != null) {
            Bundle bundle = request.getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                    request.setExtras(bundle);
            }
            // Repeated keys become a string array and single keys a string. For example,
            // ?a=1&a=2&b=3 stores a=["1","2"] and b="3", replacing any extras already under those
            // keys.
            for (String key : uri.getQueryParameterNames()) {
                List<String> values = uri.getQueryParameters(key);
                if (values.size() > 1) {
                    bundle.putStringArray(key, values.toArray(new String[0]));
                } else if (values.size() == 1) {
                    bundle.putString(key, values.get(0));
                }
            }
        }
    }

    protected boolean isEmpty(CharSequence pattern) {
        return pattern == null || pattern.length() == 0;
    }

    @Override
    public int compareTo(@NonNull Matcher another) {
        if (this == another) return 0;
        if (another instanceof AbsMatcher) {
            AbsMatcher absMatcher = (AbsMatcher) another;
            // Higher priority sorts first, so priority 20 against 10 returns -1. Equal priorities
            // between distinct matchers return 1, never 0.
            return this.priority > absMatcher.priority ? -1 : 1;
        } else {
            return another.compareTo(this);
        }
    }

}
