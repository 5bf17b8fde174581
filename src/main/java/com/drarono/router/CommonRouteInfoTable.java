/*
 * Registers a web view route and a QR code route, each keyed by a class-name string and given an
 * empty last build argument; remove deletes both keys.
 */
package com.drarono.router;

import com.ralvadex.libzxing.QrCodeActivity;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class CommonRouteInfoTable implements RouteInfoTable {
    @Override
    public void handle(Map<String, RouteInfo> target) {
        target.put("com.ralvadex.libcommon.webview.BPWebViewActivity", RouteInfo.build(BPWebViewActivity.class, "com.ralvadex.libcommon.webview.BPWebViewActivity", "ralvadex.yicheapp://drarono.app/comm.webview", ""));
        // The key and the name string are QrEntryActivity's name, while the class literal is
        // QrCodeActivity. The entry is therefore found by that string, not by QrCodeActivity's own
        // name.
        target.put("com.ralvadex.libcommon.qr.QrEntryActivity", RouteInfo.build(QrCodeActivity.class, "com.ralvadex.libcommon.qr.QrEntryActivity", "ralvadex.yicheapp://drarono.app/user.qrcode", ""));
    }

    @Override
    public void remove(Map<String, RouteInfo> target) {
        // entries are keyed by class name, as registered in handle
        target.remove("com.ralvadex.libcommon.webview.BPWebViewActivity");
        target.remove("com.ralvadex.libcommon.qr.QrEntryActivity");
    }
}
