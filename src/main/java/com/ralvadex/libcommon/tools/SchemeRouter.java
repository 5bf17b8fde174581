package com.ralvadex.libcommon.tools;

import com.drarono.router.IRouter;
import com.drarono.router.Router;

/**
 * Opens a page from its scheme uri (see Router2).
 */
public class SchemeRouter {

    public static IRouter build(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter create(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter route(String uri) {
        return Router.buildWithUri(uri);
    }
}
