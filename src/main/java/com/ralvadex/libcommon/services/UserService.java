package com.ralvadex.libcommon.services;

import android.app.Application;

import com.drarono.router.Router;
import com.ralvadex.libcommon.AppGlobals;

import java.util.HashMap;
import java.util.Map;

/**
 * The module services other modules use, found by their router paths (login.core, login.account,
 * news.core, automodel.core, personal.core, search.core, interaction.core, welfare.core, msgcenter.core).
 * Each is created once, set up with init, and handed out as the type the caller asks for. The
 * getters that answer null have no service in the app of the type their callers ask for (the
 * message center's chats are router methods only; no car service navigation, app or common
 * service).
 */
public class UserService {

    private static final Map<String, Object> SERVICES = new HashMap<>();
    private static Application application;

    /**
     * The application that the services are set up with.
     */
    public static void init(Application application) {
        UserService.application = application;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> T service(String path) {
        Object service = SERVICES.get(path);
        if (service == null) {
            Class<?> type = Router.getServiceClass(path);
            if (type == null) return null;
            try {
                service = type.newInstance();
            } catch (Exception e) {
                return null;
            }
            if (service instanceof IModuleService) {
                Application app = application != null ? application : AppGlobals.getApplication();
                if (app != null) ((IModuleService) service).init(app);
            }
            SERVICES.put(path, service);
        }
        return (T) service;
    }

    public static <T> T getLoginService() {
        return service("ralvadex://draronoApp/login.core");
    }

    public static <T> T getAccountService() {
        return service("ralvadex://draronoApp/login.account");
    }

    public static <T> T getNewsService() {
        return service("ralvadex://draronoApp/news.core");
    }

    public static MainTabService getHomeService() {
        return service("ralvadex://draronoApp/news.core");
    }

    public static <T> T getCarModelService() {
        return service("ralvadex://draronoApp/automodel.core");
    }

    public static MainTabService getNewCarService() {
        return service("ralvadex://draronoApp/automodel.core");
    }

    public static CityService getCityService() {
        return service("ralvadex://draronoApp/automodel.core");
    }

    public static <T> T getPersonalCenterModuleService() {
        return service("ralvadex://draronoApp/personal.core");
    }

    public static MainTabService getMineService() {
        return service("ralvadex://draronoApp/personal.core");
    }

    public static <T> T getSearchService() {
        return service("ralvadex://draronoApp/search.core");
    }

    public static <T> T getInteractionService() {
        return service("ralvadex://draronoApp/interaction.core");
    }

    public static <T> T getMsgCenterService() {
        return null;
    }

    public static <T> T getMsgCenterModuleService() {
        return null;
    }

    public static <T> T getShareService() {
        return service("ralvadex://draronoApp/msgcenter.core");
    }

    public static <T> T getServiceNavigator() {
        return null;
    }

    public static <T> T getServiceApi() {
        return null;
    }

    public static <T> T getFragmentProvider() {
        return service("ralvadex://draronoApp/welfare.core");
    }

    public static <T> T getAppModuleService() {
        return null;
    }

    public static <T> T getCommonService() {
        return null;
    }

    public static <T> T getAppService() {
        return null;
    }

    public static <T> T getPublishService() {
        return service("ralvadex://draronoApp/interaction.core");
    }

    public static <T> T getLoginInfo() {
        return service("ralvadex://draronoApp/login.account");
    }
}
