/*
 * Receives a share's outcome: target media, callback name and success flag.
 */
package com.drarono.autoeasy.module.cartype.webView;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface WebViewShareResultCallback
{
    void shareComplete(SHARE_MEDIA media,String jsCallback, boolean isSuccess);
}
