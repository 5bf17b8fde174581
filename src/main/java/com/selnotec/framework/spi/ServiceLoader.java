package com.selnotec.framework.spi;

import android.util.Log;

import java.util.Iterator;

/**
 * Static entry point for looking up providers held by ServiceRegistry. Every lookup returns null
 * when the registry class is absent or nothing is registered for the service.
 */
public final class ServiceLoader {

    private static volatile boolean checkResult = true;
    private static volatile boolean hasChecked = false;

    /**
     * Iterate on service provider
     *
     * @param service Service class
     * @param <S>     the generic
     * @return the iterator
     */
    public static <S> Iterator<S> iterator(Class<S> service) {
        // A null return, not an empty iterator, means no providers, so callers must check for
        // null.
        if (!check()) return null;
        Tbag<S> bags = ServiceRegistry.get(service);
        if (bags == null) {
            return null;
        }
        return bags.iterator();
    }

    public static int getProviderNum(Class service) {
        if (!check()) return 0;
        Tbag bags = ServiceRegistry.get(service);
        if (bags == null) return 0;
        return bags.size();
    }

    /**
     * Pick the highest priority
     *
     * @param service Service class
     * @param <S>     the generic
     * @return Provider
     */
    public static <S> S getProvider(Class<S> service) {
        if (!check()) return null;
        Tbag<S> bags = ServiceRegistry.get(service);
        if (bags == null) {
            return null;
        }
        return bags.getHighPriority();
    }

    /**
     * Get the minimum priority provider that you have set up
     *
     * @param service the generic
     * @param <S>     the result
     * @return the min provider
     */
    public static <S> S getMinPriorityProvider(Class<S> service) {
        if (!check()) return null;
        Tbag<S> bags = ServiceRegistry.get(service);
        if (bags == null) {
            return null;
        }
        return bags.getMinPriority();
    }

    /**
     * Returns the specified provider.
     *
     * @param service the generic
     * @param alias   setted alias
     * @param <S>     the result
     * @return Service Provider after instantiation
     */
    public static <S> S getProviderByAlias(Class<S> service, String alias) {
        if (!check()) return null;
        Tbag<S> bags = ServiceRegistry.get(service);
        if (bags == null) {
            return null;
        }
        return bags.getByAlias(alias);
    }


    /**
     * Run this method before all methods
     *
     * @return ServiceRegistry 是否存在，结果只检测一次
     */
    private static boolean check() {
        // The presence check runs once and later calls reuse the cached result. Two threads racing
        // here both compute the same value, so the volatile flags need no lock.
        if (hasChecked) return checkResult;
        try {
            // Loading the class also runs its static initializer, which registers the built-in
            // providers.
            Class.forName("com.selnotec.framework.spi.ServiceRegistry");
            checkResult = true;
            hasChecked = true;
            return checkResult;
        } catch (ClassNotFoundException e) {
            Log.e("spi", "spi failed ServiceRegistry  not exist >>>>");
            checkResult = false;
            hasChecked = true;
            return checkResult;
        }
    }
}
