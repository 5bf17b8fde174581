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

    public static IRouter route(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter open(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter of(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter from(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter parse(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter create(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter fromUrl(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter buildWithUri(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter ofApp(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter run(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter routeUrl(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter forUrl(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter buildUrl(String uri) {
        return Router.buildWithUri(uri);
    }

    public static IRouter buildSchema(String uri) {
        return Router.buildWithUri(uri);
    }
}
