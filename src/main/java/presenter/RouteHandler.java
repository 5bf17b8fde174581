/*
 * Steps a route handler provides; BaseRouteHandler implements handleRoute and calls openFallback.
 */
package presenter;

import android.app.Activity;

interface RouteHandler {

    void prepareData();

    String parseActivity(Activity activity);

    String parseUrl(String url);

    void openFallback();

    void handleRoute();
}
