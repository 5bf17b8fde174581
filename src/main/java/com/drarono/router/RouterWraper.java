package com.drarono.router;

import android.net.Uri;

/**
 * Builds the route of AbsRouter.build: the uri, with the raw uri and the way it was opened as
 * extras.
 */
class RouterWraper extends AbsRouter {

    @Override
    public IRouter build(Uri uriPath, int openWay) {
        RealRouter router = new RealRouter(uriPath == null ? null : uriPath.toString());
        build(router.request(), uriPath, openWay);
        return router;
    }
}
