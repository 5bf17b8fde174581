package com.drarono.router;

import android.net.Uri;
import android.util.Log;

import com.alvovik.route.annotation.model.RouteInfo;
import com.drarono.router.service.ServiceBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's router. Each module has generated tables in this package, named after the module
 * (module "autoEasy": AutoEasyRouteInfoTable, and likewise ...TargetInterceptors,
 * ...InterceptorTable, ...ModuleServiceTable); initialize and addModules load them. A route is
 * a uri: a route name or class name of the table, or a scheme uri such as
 * "ralvadex.yicheapp://drarono.app/user.qrcode?tab=1" (its query becomes intent extras).
 * Module services are called with callMethod().
 */
public final class Router {

    static final String TAG = "Router";

    static final Map<String, RouteInfo> ROUTES = new LinkedHashMap<>();
    static final Map<String, Class<? extends RouteInterceptor>> INTERCEPTORS = new HashMap<>();
    static final Map<Class<?>, String[]> TARGET_INTERCEPTORS = new HashMap<>();
    static final Map<String, Class<? extends IModuleService>> SERVICES = new HashMap<>();
    static final List<RouteInterceptor> GLOBAL_INTERCEPTORS = new ArrayList<>();
    private static final Set<String> MODULES = new LinkedHashSet<>();

    static volatile boolean debuggable;
    static volatile CustomCallBack customCallBack;

    private Router() {
    }

    public static void initialize(Configuration configuration) {
        initialize(configuration, null);
    }

    /** Loads the configuration's modules; callBack is told how every route ends. */
    public static void initialize(Configuration configuration, CustomCallBack callBack) {
        debuggable = configuration.isDebuggable();
        if (callBack != null) {
            customCallBack = callBack;
        }
        addModules(configuration.getModules().toArray(new String[0]));
    }

    /** Loads the tables of these modules (each once). */
    public static synchronized void addModules(String... modules) {
        if (modules == null) {
            return;
        }
        for (String module : modules) {
            if (module == null || module.length() == 0 || !MODULES.add(module)) {
                continue;
            }
            String base = Router.class.getPackage().getName() + "." + capitalize(module);
            try {
                RouteInfoTable routes = table(base + "RouteInfoTable", RouteInfoTable.class);
                if (routes != null) {
                    routes.handle(ROUTES);
                }
                InterceptorTable interceptors = table(base + "InterceptorTable", InterceptorTable.class);
                if (interceptors != null) {
                    interceptors.handle(INTERCEPTORS);
                }
                TargetInterceptors targets = table(base + "TargetInterceptors", TargetInterceptors.class);
                if (targets != null) {
                    targets.handle(TARGET_INTERCEPTORS);
                }
                ModuleServiceTable services = table(base + "ModuleServiceTable", ModuleServiceTable.class);
                if (services != null) {
                    services.handle(SERVICES);
                }
            } catch (LinkageError e) {
                // A table naming a class that is not in the app leaves the rest of that module out.
                Log.w(TAG, "module " + module + " not loaded", e);
            }
        }
    }

    /** Takes a module's routes and services out again. */
    public static synchronized void uninstallComponent(String module) {
        if (module == null || !MODULES.remove(module)) {
            return;
        }
        String base = Router.class.getPackage().getName() + "." + capitalize(module);
        RouteInfoTable routes = table(base + "RouteInfoTable", RouteInfoTable.class);
        if (routes != null) {
            routes.remove(ROUTES);
        }
        ModuleServiceTable services = table(base + "ModuleServiceTable", ModuleServiceTable.class);
        if (services != null) {
            services.remove(SERVICES);
        }
    }

    public static synchronized void addGlobalInterceptor(RouteInterceptor interceptor) {
        if (interceptor != null && !GLOBAL_INTERCEPTORS.contains(interceptor)) {
            GLOBAL_INTERCEPTORS.add(interceptor);
        }
    }

    public static IRouter buildWithUri(String uri) {
        return new RealRouter(uri);
    }

    public static IRouter buildWithUri(Uri uri) {
        return new RealRouter(uri == null ? null : uri.toString());
    }

    /** Calls a module service method: setServicePath, setMethodValue, addMethodParams, execute. */
    public static ServiceBuilder callMethod() {
        return new ServiceBuilder();
    }

    /** The service of this path, null when no loaded module has one. */
    public static synchronized Class<? extends IModuleService> getServiceClass(String path) {
        return SERVICES.get(path);
    }

    /**
     * Runs the ParamInjectors of the target's class and its superclasses (X$$ActivityRouter$$ParamInjector),
     * base classes first.
     */
    public static void injectParams(Object target) {
        if (target == null) {
            return;
        }
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.")) {
                break;
            }
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            try {
                Class<?> injector = Class.forName(c.getName() + "$$ActivityRouter$$ParamInjector", true,
                        target.getClass().getClassLoader());
                ((ParamInjector) injector.newInstance()).inject(target);
            } catch (ClassNotFoundException ignored) {
            } catch (Exception e) {
                Log.w(TAG, "injectParams " + c.getName(), e);
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String capitalize(String module) {
        return Character.toUpperCase(module.charAt(0)) + module.substring(1);
    }

    private static <T> T table(String className, Class<T> type) {
        try {
            Object table = Class.forName(className).newInstance();
            return type.isInstance(table) ? type.cast(table) : null;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.w(TAG, "cannot load " + className, e);
            return null;
        }
    }

    static void log(String msg) {
        if (debuggable) {
            Log.d(TAG, msg);
        }
    }
}
