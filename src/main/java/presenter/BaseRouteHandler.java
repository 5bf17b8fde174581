/*
 * Template for route handlers: handleRoute takes the subclass's route name, marks the launch as
 * external with that name as its source, then calls the subclass's openFallback.
 */
package presenter;

import com.drarono.autoeasy.BPApplication;

public abstract class BaseRouteHandler implements RouteHandler {

    @Override
    public void handleRoute() {
        String routeName = getRouteName();

        applyRoute(routeName);
    }

    private void applyRoute(String route) {
        BPApplication.fromExternal = true;
        BPApplication.launchSource = route;
        openFallback();
    }

    protected abstract String getRouteName();

}
