/*
 * The public build hands the URI and open-way code to a new RouterWraper; the package-private
 * overload stores the raw URI string and open-way code in a fresh Bundle on the request.
 */
package com.drarono.router;

import android.net.Uri;
import android.os.Bundle;

public abstract class AbsRouter {

    /**
     * 对外使用
     */
    public IRouter build(Uri uriPath, int openWay) {
        return new RouterWraper().build(uriPath, openWay);
    }

    /**
     * 内部使用
     */
    void build(RouteRequest request, Uri uriPath, int openWay) {
        // A new Bundle replaces any extras the request already had; a null URI is stored as a null
        // string.
        Bundle extras = new Bundle();
        String rawUri = uriPath == null ? null : uriPath.toString();
        extras.putString("raw_uri", rawUri);
        extras.putInt("raw_open_way", openWay);
        request.setExtras(extras);
    }
}
