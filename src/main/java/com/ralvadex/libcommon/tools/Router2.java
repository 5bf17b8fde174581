package com.ralvadex.libcommon.tools;

import com.drarono.router.IRouter;
import com.drarono.router.Router;

/**
 * Starts a route to a page from its scheme uri (e.g. "ralvadex.yicheapp://drarono.app/main?tab=news"):
 * the returned IRouter takes extras, animation and interceptors, and go(context) opens the page.
 */
public class Router2 {

    public static IRouter build(String uri) {
        return Router.buildWithUri(uri);
    }
}
