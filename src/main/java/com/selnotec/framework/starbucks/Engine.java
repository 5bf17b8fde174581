/*
 * Keeps all process-wide collector state in static fields and drives it in phases. init opens the
 * SQLite store, calls deleteData2 on any table that has grown too large, installs CrashHandler,
 * starts the save thread, registers NetStatusChange and BackFrontChange, and records the host
 * whitelist and URL blacklist. start(open) then either starts the upload thread and queues upload
 * jobs, or calls quit and then deleteData2 on both record tables. Records reach the save thread
 * through postSaveJob, which needs init done and collection allowed. Upload jobs go through
 * postUploadJob, which also needs start(true) and a ready database.
 */
package com.selnotec.framework.starbucks;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import com.selnotec.framework.starbucks.collection.BackFrontChange;
import com.selnotec.framework.starbucks.collection.CrashHandler;
import com.selnotec.framework.starbucks.collection.NetStatusChange;
import com.selnotec.framework.starbucks.easysqlite.LiteSql;
import com.selnotec.framework.starbucks.jobs.CallerUoloadJob;
import com.selnotec.framework.starbucks.jobs.CrashUploadJob;
import com.selnotec.framework.starbucks.jobs.NetErrUoloadJob;
import com.selnotec.framework.starbucks.model.CallerItem;
import com.selnotec.framework.starbucks.model.ErrorLogItem;
import com.selnotec.framework.starbucks.model.LogItem;
import com.selnotec.framework.starbucks.utils.AsyncServices;
import com.selnotec.framework.starbucks.utils.CollectUtil;
import com.selnotec.framework.starbucks.utils.LocationUtils;
import com.selnotec.framework.starbucks.utils.Stick;

import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;

public class Engine
{

    public static final String TAG = "Starbucks";
    /**
     * Replaced in init only when a non-null Stick is passed, so init with a null stick keeps
     * whatever was set before.
     */
    public static Stick sStick = Stick.EMPTY;
    public static final int MAX_ERR = 10;
    public static final int MAX_NET = 10;
    /**
     * 同一时间保留的最大db记录数
     */
    public static final int MAX_DB_LINES = 6000;
    /**
     * Schema version handed to LiteSql.init together with the three registered model classes.
     */
    private static final int DB_VERSIONS = 4;

    private static boolean sDebug = true;
    private static boolean sCollected = true;
    private static boolean sInited = false;
    /**
     * Three states: null before start has ever run, then true or false. enadbleUpload treats null
     * like false, and quit forces false.
     */
    private static Boolean sIsOpened = null;

    private static AsyncServices sSaveDataServices;
    private static AsyncServices sUploadServices;

    /**
     * Keyed by String.hashCode of each host with the host itself as value, so a host listed twice
     * ends up in one entry. init adds to it without clearing, so hosts from earlier init calls
     * remain.
     */
    private static SparseArray<String> sWhiteHosts = new SparseArray<>(32);
    private static Set<String> sBlackListUrls;
    private static Application sApplication = null;

    /**
     * Until its last line sets sInited, enableCollected and enadbleUpload both return false.
     * Synchronized on the class, like start, quit and the post methods, so these never interleave.
     */
    static synchronized void init(Set<String> whiteHosts, Set<String> blackListUrls, Application application, boolean debug, Stick stick)
    {
        sApplication = application;
        sDebug = debug;
        if (stick != null)
        {
            sStick = stick;
        }
        // The database is injected and initialized here, before the getCount calls below touch its
        // tables.
        initDB(application, debug);
        LocationUtils.init(application);

        // A table with MAX_DB_LINES rows or more (for example 6000 CallerItem rows) is passed to
        // deleteData2 with null arguments. Below that it is left as it is.
        if (LiteSql.getInstance().getCount(CallerItem.class, null) >= MAX_DB_LINES)
        {
            LiteSql.getInstance().deleteData2(CallerItem.class, null, null);
        }

        if (LiteSql.getInstance().getCount(LogItem.class, null) >= MAX_DB_LINES)
        {
            LiteSql.getInstance().deleteData2(LogItem.class, null, null);
        }

        CrashHandler.get(application, debug);


        // Created only when absent, so a repeated init does not start a second save thread.
        if (sSaveDataServices == null)
        {
            sSaveDataServices = new AsyncServices("thread_savedata");
            sSaveDataServices.start();
        }

        needBackFrontChangeUpload(application);
        needNetChangedUpload(application);

        if(whiteHosts != null)
        {
            for(String str : whiteHosts)
            {
                if(str != null)
                {
                    // Null entries are skipped because calling hashCode on them would throw.
                    sWhiteHosts.put(str.hashCode(),str);
                }
            }
        }

        sBlackListUrls = blackListUrls;
        // Set last, after the filters have been stored, because the collection and upload checks
        // depend on it.
        sInited = true;
    }

    /**
     * Does not check sInited itself; the upload it triggers is gated by enadbleUpload.
     */
    static synchronized void start(boolean open)
    {
        sIsOpened = new Boolean(open);
        if (sIsOpened)
        {
            SLog.i("星巴克服务开关打开");
            if (sUploadServices == null)
            {
                sUploadServices = new AsyncServices("thread_upload_log");
                sUploadServices.start();
            }
            trigerUploadNet();
        }
        else
        {
            SLog.i("星巴克服务开关关闭");
            // quit also sets sCollected to false. From here on, postSaveJob and logCustom drop new
            // records until setAllowCollected(true) is called.
            quit();
            LiteSql.getInstance().deleteData2(CallerItem.class, null, null);
            LiteSql.getInstance().deleteData2(LogItem.class, null, null);
        }
    }

    static synchronized void quit()
    {
        sIsOpened = false;
        sCollected = false;
        if (sUploadServices != null)
        {
            sUploadServices.stop();
            sUploadServices = null;
        }

        if (sSaveDataServices != null)
        {
            sSaveDataServices.stop();
            sSaveDataServices = null;
        }
        Collector.cleanCache();
    }

    /**
     * True only when init has completed, the last start call passed true (null and false both
     * fail), and LiteSql reports ready. trigerUploadNet and postUploadJob both check this first.
     */
    public static boolean enadbleUpload()
    {
        return sInited && sIsOpened != null && sIsOpened && LiteSql.isReady();
    }

    /**
     * Unlike uploading, collection does not depend on start. After init it is on by default and is
     * switched only by setAllowCollected and quit.
     */
    public static boolean enableCollected()
    {
        return sInited && sCollected;
    }

    public static void setAllowCollected(boolean enable)
    {
        sCollected = enable;
    }

    public static boolean isDebug()
    {
        return sDebug;
    }


    /**
     * Queues one net-error, one caller and one crash upload job with zero delay on the upload
     * thread, creating that thread if it is absent.
     */
    public static synchronized void trigerUploadNet()
    {
        if (!enadbleUpload())
        {
            SLog.w("trigerUploadNet: 未初始化或者上传开关未开");
            return;
        }
        if (sUploadServices == null)
        {
            sUploadServices = new AsyncServices("thread_upload_log");
            sUploadServices.start();
        }

        sUploadServices.post(new NetErrUoloadJob(), 0);
        sUploadServices.post(new CallerUoloadJob(), 0);
        sUploadServices.post(new CrashUploadJob(), 0);
    }

    static void initDB(Context context, boolean debug)
    {
        LiteSql.inject(context, debug);
        LiteSql.init("starbucks.db", DB_VERSIONS, ErrorLogItem.class, LogItem.class, CallerItem.class);
    }

    /**
     * Drops the task silently when collection is off or the runnable is null. Otherwise it creates
     * the save thread on demand and posts the task there.
     */
    public static synchronized void postSaveJob(Runnable runnable)
    {
        if (!enableCollected())
        {
            return;
        }
        if (runnable != null)
        {
            if (sSaveDataServices == null)
            {
                sSaveDataServices = new AsyncServices("thread_savedata");
                sSaveDataServices.start();
            }
            sSaveDataServices.post(runnable, 0);
        }
    }

    /**
     * Same pattern as postSaveJob, but gated by enadbleUpload, and delay is passed through to
     * AsyncServices.post.
     */
    public static synchronized void postUploadJob(Runnable runnable, long delay)
    {
        if (!enadbleUpload())
        {
            return;
        }

        if (runnable != null)
        {
            if (sUploadServices == null)
            {
                sUploadServices = new AsyncServices("thread_upload_log");
                sUploadServices.start();
            }
            sUploadServices.post(runnable, delay);
        }
    }

    /**
     * Not synchronized, unlike the post methods. Does nothing when no upload thread exists.
     */
    public static void cleanUploadQueue()
    {
        if (sUploadServices != null)
        {
            sUploadServices.removeAllJob();
        }
    }

    /**
     * Null until init or inject has supplied an application.
     */
    public static Context getContext()
    {
        return sApplication;
    }

    /**
     * Both branches build the same JSON through CollectUtil.getLogJsonString. isError only picks
     * the model: LogItem goes to addNetErr, CallerItem goes to addNetCaller.
     */
    static void logCustom(boolean isError, String message, String url, long cost, String exception, int code, Map<String, String> extras)
    {
        if (!enableCollected())
        {
            return;
        }

        if (isError)
        {
            Collector.addNetErr(LogItem.create(CollectUtil.getLogJsonString(message, url, cost, exception, code, extras)));
        }
        else
        {
            Collector.addNetCaller(CallerItem.create(CollectUtil.getLogJsonString(message, url, cost, exception, code, extras)));
        }
    }

    static void logCustom(boolean isError, String message, String url, long cost, String exception)
    {
        // Fills code with 3 for errors and 6 otherwise, and passes no extras.
        logCustom(isError, message, url, cost, exception, isError ? 3 : 6, null);
    }

    /********* 添加一些监控的Broadcast ****/

    static void needNetChangedUpload(Application context)
    {
        NetStatusChange.register(context);
    }

    static void needBackFrontChangeUpload(Application context)
    {
        BackFrontChange.register(context);
    }

    /**
     * Lets getContext and isDebug work before init. The application context is stored, and debug
     * is set even when context is null.
     */
    public static void inject(Context context, boolean debug) {
        if(context != null)
            sApplication = (Application) context.getApplicationContext();
        sDebug = debug;
    }

    /**
     * A URL is counted only if the hashCode of its host is in the whitelist and no blacklist entry
     * occurs anywhere in the full URL string. Example: with host h whitelisted and blacklist
     * {"/ping"}, a URL on h with path /ping?x=1 returns false, while path /data returns true. An
     * empty whitelist rejects every URL.
     */
    public static boolean needStatistics(HttpUrl httpUrl)
    {
        if(sWhiteHosts.indexOfKey(httpUrl.host().hashCode()) < 0)
        {
            return false;
        }
        else if(sBlackListUrls != null && !sBlackListUrls.isEmpty())
        {
            String url = httpUrl.toString();
            for(String str : sBlackListUrls)
            {
                if(url.contains(str))
                {
                    return false;
                }
            }
        }
        return true;
    }
}
