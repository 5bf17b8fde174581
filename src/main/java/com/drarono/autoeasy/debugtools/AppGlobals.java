/*
 * Holds process-wide shared objects: the current Application, read by reflection on ActivityThread
 * when the class loads, its debuggable flag, one OkHttpClient and one background HandlerThread.
 * The client and the thread are created on first request using double-checked locking, so
 * concurrent first callers get the same instance. quitLooper stops the thread and resets the
 * started flag, so the next getLooper call starts a new thread.
 */
package com.drarono.autoeasy.debugtools;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ralvadex.libcommon.net.NetClientManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@NBSInstrumented
public class AppGlobals {

    /**
     * Stays null if the reflective lookup throws or returns null; debuggable then keeps its
     * default of false.
     */
    private static Application application;
    private static boolean debuggable;
    private static OkHttpClient httpClient;
    /**
     * Volatile because workerThread is assigned before this is set to true, so a thread that sees
     * true in the unlocked check of getLooper also sees the thread.
     */
    private static volatile boolean threadStarted = false;
    private static Handler handler;

    private static HandlerThread workerThread;
    /**
     * Created after the try block, so it exists even when the reflective lookup fails.
     */
    private static Object lock;





    static {
        try {
            // Obtain the current Application via reflection on ActivityThread
            Class<?> activity_Thread = Class.forName("android.app.ActivityThread");
            application = (Application) activity_Thread.getMethod("currentApplication").invoke(null, (Object[]) null);
            if (application != null) {
                // FLAG_DEBUGGABLE is the ApplicationInfo bit set when the app is built debuggable.
                debuggable = application.getApplicationInfo() != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lock = new Object();
    }


    public static boolean isDebuggable() {
        return debuggable;
    }

    public static Application getApplication() {
        return application;
    }


    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (AppGlobals.class) {
                if (httpClient == null) {
                    // Starts from the builder supplied by NetClientManager, then overrides only
                    // the connect and read timeouts.
                    OkHttpClient.Builder builder = NetClientManager.getInstance().getClientBuilder();

                    builder = builder.
                            connectTimeout(3L, TimeUnit.SECONDS)
                            .readTimeout(3L, TimeUnit.SECONDS);

                    httpClient = builder instanceof OkHttpClient.Builder ? NBSOkHttp3Instrumentation.builderInit((OkHttpClient.Builder) builder) : (builder.build());
                }
            }
        }

        return httpClient;

    }

    public static Looper getLooper() {
        if (!threadStarted) {
            synchronized (lock) {
                if (!threadStarted) {
                    workerThread = new HandlerThread("test_by_hans");
                    workerThread.start();
                    threadStarted = true;
                }
            }
        }
        // HandlerThread.getLooper blocks until the new thread has prepared its Looper.
        return workerThread.getLooper();
    }


    /**
     * A Looper handed out earlier stops running after this call; getLooper must be called again to
     * get a new thread's Looper.
     */
    public static void quitLooper() {
        synchronized (lock) {
            threadStarted =false;
            workerThread.quit();
        }

    }


}
