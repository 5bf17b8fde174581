/*
 * Matches URIs that another installed app can open, so the router can pass them on with a view
 * Intent.
 */
package com.drarono.router.matcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.alvovik.route.annotation.model.RouteInfo;
import com.drarono.router.RouteRequest;

//隐式调用
public class ImplicitMatcher extends AbsImplicitMatcher {

    public ImplicitMatcher(int priority) {
        super(priority);
    }

    @Override
    public boolean match(Context context, Uri uri, @Nullable RouteInfo info, RouteRequest request) {
        if (uri.toString().toLowerCase().startsWith("http://")) {
            return false;
        }
        if (uri.toString().toLowerCase().startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Offered to another app only: a link of this app's own scheme that no route has names no page.
        ResolveInfo target = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Matches only when the default handler belongs to another package. A query string is
        // copied into the request extras before returning true.
        if (target != null && !context.getPackageName().equals(target.activityInfo.packageName)) {
            if (uri.getQuery() != null) {
                parseParams(uri, request);
            }
            return true;
        }
        return false;
    }
}
