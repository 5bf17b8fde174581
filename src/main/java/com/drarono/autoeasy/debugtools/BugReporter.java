/*
 * Builds crash reports and passes them to BugReportService as Intent extras. sendCrashReport
 * formats the stack trace with the app version, device model and debug flag, and builds a short
 * description from the top activity or from the exception alone. It takes the owner and module
 * from the static keyword table by matching segments of the top activity's package name, then
 * starts the service.
 */
package com.drarono.autoeasy.debugtools;

import presenter.CrashHandler;
import presenter.DeviceInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BugReporter {

    // Package name segment -> "owner,module"
    private static Map<String, String> MODULE_OWNERS = new HashMap<String, String>(5);


    private static String[] NEWS_KEYWORDS = {"news",};
    private static String[] USER_KEYWORDS = {"personalcenter",};
    private static String[] INTERACTION_KEYWORDS = {"interaction"};
    private static String[] CAR_KEYWORDS = {"carservice", "carmodel", "taoche"};


    static {
        for (String s : NEWS_KEYWORDS) {
            MODULE_OWNERS.put(s, "10000000001,资讯模块");
        }

        for (String s : USER_KEYWORDS) {
            MODULE_OWNERS.put(s, "10000000002,用户模块");
        }

        for (String s : INTERACTION_KEYWORDS) {
            MODULE_OWNERS.put(s, "10000000003,互动模块");
        }

        for (String s : CAR_KEYWORDS) {
            MODULE_OWNERS.put(s, "10000000004,车型模块");
        }

    }

    public static void report(Throwable ex) {
        // Reporting is disabled.
    }

    /**
     * Relies on AppGlobals.getApplication being non-null, since the Intent, the version lookup and
     * the service start all use it.
     */
    private static void sendCrashReport(Throwable ex) throws Exception {
        Intent intent = new Intent(AppGlobals.getApplication(), BugReportService.class);

        long start = SystemClock.uptimeMillis();

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        String throwable = sw.toString();

        String version = DeviceInfo.getAppVersion(AppGlobals.getApplication());
        String model = DeviceInfo.getModel();
        // The trace is wrapped in a fenced java block so it renders as code where the text is
        // shown as Markdown.
        String sb = "\n版本：" + version +
                "\n机型：" + model +
                "\n是否DEBUG：" + AppGlobals.isDebuggable() +
                "\n```java\n" + throwable + "\n```";


        String desc;

        Activity topActivity = CrashHandler.getTopActivity();

        if (topActivity != null) {
            String packageName = topActivity.getComponentName().getPackageName();
            String className = topActivity.getClass().getSimpleName();
            // Only one level of cause is used: a RuntimeException wrapping an IOException thrown
            // in MainActivity gives "界面:MainActivity:IOException".
            desc = "界面:" + className + ":" + (ex.getCause() != null ? ex.getCause() : ex).getClass().getSimpleName();

            // Used when no package segment matches the table; module then stays empty.
            String owner = "2233";
            String module = "";

            // For example "com.example.carservice.detail" becomes [carservice, detail], which
            // matches "carservice" and gives owner 10000000004; names with fewer than three
            // segments are searched in full.
            String[] keywords = packageName.split("\\.");
            if (keywords.length >= 3) {
                keywords = Arrays.copyOfRange(keywords, 2, keywords.length);
            }

            // Segments are checked left to right and the first match wins.
            for (String keyword : keywords) {
                String contact = MODULE_OWNERS.get(keyword);
                if (contact != null) {
                    String[] split = contact.split(",");
                    owner = split[0];
                    module = split[1];
                    break;
                }
            }

            intent.putExtra("owner", owner);
            intent.putExtra("act", className);
            intent.putExtra("module", module);
        } else {
            desc = "异常:" + (ex.getCause() != null ? ex.getCause() : ex).getClass().getSimpleName();
        }

        intent.putExtra("throwable", sb);
        intent.putExtra("version", version);
        intent.putExtra("desc", desc);


        Log.i("hhh", "BugRobot  : 打包数据耗时: " + (SystemClock.uptimeMillis() - start));
        // From Android O a background app must use startForegroundService, which requires the
        // service to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppGlobals.getApplication().startForegroundService(intent);
        } else {
            AppGlobals.getApplication().startService(intent);
        }
    }
}
