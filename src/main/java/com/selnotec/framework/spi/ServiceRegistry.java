/*
 * Keeps a process-wide table from each service interface to a Tbag of provider classes, and a
 * second table from each provider class to a Callable that builds it. register fills both tables,
 * get hands a service's Tbag to lookups, and Tbag later calls newProvider to turn a stored class
 * into an object. Registration takes the write lock and reads take the read lock; the static block
 * registers during class initialization.
 */
package com.selnotec.framework.spi;

import com.drarono.autoeasy.debugtools.EventStartTest;
import com.drarono.viewmodel.common.model.IEventTest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Keep all Services and Providers
 */
public abstract class ServiceRegistry {

    /**
     * Insertion-ordered, with one Tbag per service, created on the first registration of that
     * service.
     */
    private static final Map<Class<?>, Tbag<?>> sServices = new LinkedHashMap<>();

    /**
     * Keyed by provider class, so registering the same provider again replaces its instantiator.
     */
    private static final Map<Class<?>, Callable<?>> sInstantiators = new LinkedHashMap<>();

    private static final ReentrantReadWriteLock sLock = new ReentrantReadWriteLock();


    /**
     * Prevents construction.
     */
    private ServiceRegistry() {
    }


    public static <S, P extends S> void register(
            final Class<S> service, final Class<P> provider) {
        if (service == null) {
            throw new IllegalArgumentException("service class is null");
        }
        if (provider == null) {
            throw new IllegalArgumentException("provider class is null");
        }

        sLock.writeLock().lock();
        try {
            // This default instantiator calls the no-arg constructor on every call, so each lookup
            // yields a new object; construction failures surface later inside newProvider.
            register(service, provider, new Callable<P>() {
                @Override
                public P call() throws Exception {
                    return provider.newInstance();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sLock.writeLock().unlock();
        }
    }

    /**
     * A provider class lacking the ServiceProvider annotation still gets an instantiator, but
     * Tbag.put skips it, so no bag lookup reaches it.
     */
    private static <S, P extends S> void register(
            Class<S> service, Class<P> provider, Callable<P> instantiator) {
        Tbag bags = sServices.get(service);
        if (bags == null) {
            bags = new Tbag<S>();
            sServices.put(service, bags);
        }

        bags.put(provider);
        sInstantiators.put(provider, instantiator);
    }


    public static <S> Tbag<S> get(Class<S> service) {
        sLock.readLock().lock();
        try {
            return (Tbag<S>) sServices.get(service);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            sLock.readLock().unlock();
        }
    }


    static <S> S newProvider(Class<? extends S> provider) {
        sLock.readLock().lock();
        try {
            // The instantiator runs while the read lock is held, so a registration waiting for the
            // write lock waits until construction finishes.
            Callable<? extends S> instantiator = (Callable<? extends S>) sInstantiators.get(provider);
            if (instantiator == null) {
                return null;
            }
            return instantiator.call();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            sLock.readLock().unlock();
        }
    }

    static {
        // This instantiator caches one instance with double-checked locking on the volatile field,
        // so every lookup of this provider returns the same object.
        register(IEventTest.class, EventStartTest.class, new Callable<EventStartTest>() {
            volatile EventStartTest instance;

            EventStartTest getInstance() throws Exception {
                if (instance == null) {
                    synchronized (this) {
                        if (instance == null) {
                            instance = new EventStartTest();
                        }
                    }
                }
                return instance;
            }

            public EventStartTest createInstance() throws Exception {
                return getInstance();
            }

            @Override
            public EventStartTest call() throws Exception {
                return createInstance();
            }
        });
    }
}
