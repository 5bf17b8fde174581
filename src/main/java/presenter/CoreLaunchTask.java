/*
 * Runs the required startup work through LaunchTask.start2: doInit runs on the io scheduler while
 * initSteps runs on the calling thread. initSteps initialises the common library, then queues
 * helper, background and plugin setup on a background thread, then initialises further SDKs and
 * constructs a MainActivity object. The static initStatic, which start2 does not call, sets up the
 * deep-link SDK, analytics and push, and stores the channel in appChannel. Every step reads the
 * application from AppHolder, so AppHolder must already hold it.
 */
package presenter;

import io.reactivex.functions.Consumer;

import android.app.Application;
import android.webkit.WebView;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.AppInitializer;
import com.ralvadex.libcommon.tools.ApmManager;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.microquation.linkedme.android.LinkedME;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.umeng.commonsdk.UMConfigure;
import com.drarono.autoeasy.AnalyticsInitializer;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.StarbucksInitializer;
import com.drarono.autoeasy.launch.LaunchHelper;
import com.drarono.autoeasy.launch.LaunchManager;
import com.drarono.autoeasy.linkedme.MiddleActivity;
import com.drarono.autoeasy.push.PushInitializer;
import com.drarono.autoeasy.tools.PluginLoader;

/**
 * 必备启动任务
 */

public class CoreLaunchTask extends LaunchTask {

    /**
     * 标记
     */
    private static final String SDK_VERSION_TAG = "100";
    /**
     * Guards initLinkedMe so its setup runs once per process; it is set only after every setup
     * call returns, so an exception leaves it false and the next call retries.
     */
    private static boolean initialized = false;

    @Override
    void initSteps() {
        // The callback fires synchronously inside initAndNotify after the common library init, so
        // the background job below is queued only once that init has returned.
        initAndNotify(new Callback() {
            @Override
            public void onReady() {
                runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        LaunchHelper.init();
                        BackgroundInitializer.init();
                        loadPlugins();
                    }
                });
            }
        });

        // These run on the calling thread right after the background job is queued, so they may
        // overlap with it.
        initQuestMobile();
        initStarbucks();
        startMainActivity();
        initExtras();
    }

    @Override
    void doInit() {
        // Runs on the io scheduler concurrently with initSteps; LaunchHelper.init is also called
        // from the job queued in initSteps, so each start2 runs it twice.
        LaunchHelper.init();
        initAnalyticsSdk();
    }

    private void registerLifecycle() {
        AppHolder.getApplication().registerActivityLifecycleCallbacks(LaunchManager.getInstance());
    }

    /**
     * The deep-link SDK is set up before analytics and push.
     */
    public static void initStatic() {
        initLinkedMe();
        initAnalytics();
        initPush();
    }

    private static void initPush() {
        PushInitializer.init(AppHolder.getApplication());
    }

    private static void initAnalytics() {
        LaunchManager.trace("umengInit");
        // Registers a consumer that only prints the stack trace of each throwable it receives.
        RxErrorHandler.register(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        //youmeng access to API 动态加密
        UMConfigure.setEncryptEnabled(false);
        ShareSdkInitializer.init(AppHolder.getApplication(), false, AppInfo2.getInstance().getChannel());
        //noop init
        initNoop();
        // appChannel is read before the tracer starts and passed as its user id, so the APM user
        // identifier is the channel string; any exception is printed and swallowed, and if
        // DeviceInfo throws appChannel keeps its earlier value.
        try {
            appChannel = DeviceInfo.getAppChannel(AppHolder.getApplication());
            ApmManager.Tracer nbsTrace = new ApmManager.Tracer() {
                @Override
                public void start(Application application, String userId) {
                    //nbs-app-agent
                    NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
                            .withOnlyMainProcEnabled(true)
                            .start(application.getApplicationContext());
                    NBSAppAgent.setUserIdentifier(userId);
                }

                @Override
                public void initJsMonitor(WebView webView, int method) {
                    // A null WebView is skipped rather than passed on.
                    if (webView != null) {
                        NBSWebChromeClient.initJSMonitor(webView, method);
                    }
                }
            };
            ApmManager.setTracer(nbsTrace);
            nbsTrace.start(AppHolder.getApplication(), appChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAndNotify(Callback callback) {
        // Initialises the common library with the version tag and a false flag, then signals the
        // callback on the same thread.
        AppInitializer.init(AppHolder.getApplication(), SDK_VERSION_TAG, false);
        callback.onReady();
    }

    private void initAnalyticsSdk() {
        AnalyticsInitializer.init(AppHolder.getApplication());
    }

    private void initQuestMobile() {
        com.github.questmobile.O00000Oo.O000000o(AppHolder.getApplication(), false, AppInfo2.getInstance().getChannel());
    }

    private void initStarbucks() {
        StarbucksInitializer.init(AppHolder.getApplication(), false);
    }

    private void loadPlugins() {
        PluginLoader.loadPlugins(AppHolder.getApplication(), false);
    }

    /**
     * linkedme
     */
    private static void initLinkedMe() {
        if (initialized) {
            return;
        }

        LinkedME.O000000o(AppHolder.getApplication());
        LinkedME.O00000Oo().O0000oOO();
        LinkedME.O00000Oo().O000000o(false);
        // The extra call is made only in debug builds.
        if (AppGlobals.isDebug()) {
            LinkedME.O00000Oo().O0000O0o();
        }
        LinkedME.O00000Oo().O000000o(MiddleActivity.class.getName());
        initialized = true;

    }

    /**
     * 预先创建 MainActivity 实例
     */
    public void startMainActivity() {
        // Constructs a MainActivity object directly; the instance is neither kept nor started.
        new MainActivity();
    }

    private static void initNoop() {}

    private void initExtras() {}

    @Override
    boolean isEnabled() {
        return true;
    }

    public interface Callback {
        void onReady();
    }

    /**
     * Written by initAnalytics; null until that has run.
     */
    public static String appChannel;
}
