package presenter;

import android.content.Context;

import com.drarono.router.RouteInterceptor;
import com.drarono.router.RouteRequest;

/**
 * "uri_login_interceptor": a route to a page that needs the user only opens when logged in;
 * otherwise the login guide opens in its place.
 */
public class LoginInterceptor implements RouteInterceptor {

    @Override
    public boolean intercept(Context context, RouteRequest request) {
        if (ModuleRouter.isLoggedIn()) {
            return false;
        }
        ModuleRouter.goLoginGuide(context);
        return true;
    }
}
