package com.drarono.router;

import android.net.Uri;

/**
 * Told how every route ended, with the class name of the target (null when none was found).
 */
public interface CustomCallBack {

    void callBack(RouteResult result, Uri target, String classFullName);
}
