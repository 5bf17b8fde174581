/* Stand-in for the Umeng share/sign-in SDK (not served): lets the app's calls run; no platform is installed and every sign-in fails. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA,
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
