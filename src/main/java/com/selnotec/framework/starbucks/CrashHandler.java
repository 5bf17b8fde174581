/*
 * Records uncaught exceptions. A lazily made singleton installs itself as the default
 * uncaught-exception handler and keeps the previous one. On a crash it formats the stack trace
 * with the app version, device model and debug flag, stores it as an ErrorLogItem, and starts
 * BugReportService with the JSON and the row id. The previous handler, if any, is called
 * afterwards, so normal crash handling still runs even when recording throws an Exception.
 */
package com.selnotec.framework.starbucks;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.selnotec.framework.starbucks.collection.Util;
import com.selnotec.framework.starbucks.easysqlite.LiteSql;
import com.selnotec.framework.starbucks.model.ErrorLogItem;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 描述说明：奔溃异常捕获
 */

class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static volatile CrashHandler mInstance;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final Application app;

    private final boolean debug;

    public static CrashHandler get(Application app, boolean debug) {
        if (mInstance == null) {
            synchronized (CrashHandler.class) {
                if (mInstance == null) {
                    mInstance = new CrashHandler(app,debug);
                }
            }
        }
        return mInstance;
    }

    private CrashHandler(Application app,boolean debug) {
        this.app = app;
        this.debug = debug;
        // Captured before being replaced so the chain to the earlier handler survives. get returns
        // the first instance it made, so app or debug values passed on later calls are ignored.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean open = Starbucks.isOpened();
        if (open) {
            try {
                // Exceptions here are caught so they cannot stop the call to the previous handler.
                process(t, e);
            } catch (Exception e2) {
                SLog.w("CrashHandler  : uncaughtException: process error"+e2.getMessage());
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }

    }

    private void process(Thread t, Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));

        String crash = writer.toString();
        crash = "\n版本：" + Util.getAppVersionName()
                + "\n机型："+ Build.MODEL
                + "\n是否DEBUG："+debug
                +"\n"+ crash+"\n";
        String json = Collector.CrashMsg2Json(crash);
        if (Starbucks.isOpened()){
            ErrorLogItem errorLogItem = ErrorLogItem.create(json);
            long id = LiteSql.getInstance().insertOrIgnore(errorLogItem);
            Intent mServiceIntent = new Intent(this.app, BugReportService.class);
            mServiceIntent.putExtra("throwable",json);
            mServiceIntent.putExtra("id",id);
            this.app.startService(mServiceIntent);
        }
    }

}
