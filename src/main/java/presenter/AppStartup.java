/*
 * Runs app start-up work and reports the library versions bundled with the app. start only
 * configures logging through YLog. reportVersions is independent of start: it picks one of two
 * hard-coded version lists, logs both through Logger, and passes the chosen list to another module
 * through Router.callMethod. Neither method keeps state between calls.
 */
package presenter;

import android.app.Application;

import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.library.ylog.YLog;
import com.drarono.router.Router;

/**
 * 启动相关功能操作
 */
public class AppStartup {

    /**
     * debuggable is handed to the logger's debug switch, and nothing else here depends on it.
     */
    public static void start(Application app, boolean debuggable){
        setupLogger(app, debuggable);
    }

    public static void reportVersions() {

        // Newline-separated list that is logged and sent as it stands, with no splitting or
        // filtering.
        String depVersions = "null\n" +
                "com.ralvadex.lib:login:202008112048_v202008112048_ec3f0d2\n" +
                "com.ralvadex:personalcenter:202008112057_v202008112057_c71271ec\n" +
                "com.ralvadex:push:202008112047_v202008112047_ce416bc\n" +
                "com.ralvadex:search:202008121034-SNAPSHOT\n" +
                "com.ralvadex:carservice:202008111914-SNAPSHOT\n" +
                "com.ralvadex:news:202008112105-SNAPSHOT\n" +
                "com.ralvadex:carmodel:202008111710_v202008111710_380a6fe69\n" +
                "com.ralvadex:taoche:202008111616_v202008111616_bdbc132\n" +
                "com.ralvadex:welfare:202008112113-SNAPSHOT\n" +
                "com.ralvadex:interaction:202008121036-SNAPSHOT\n" +
                "null\n" +
                "com.ralvadex:clues:202008111642_v202008111642_f514961";

        // Comma-separated list that is turned into one entry per line before it is logged or sent.
        String appVersions = "com.ralvadex.lib.func:anim:202008111039_v202008111039_3219089,com.ralvadex.lib.func:ui:202009021618_v202009021618_f2f15f7,com.ralvadex:viewmodel:202009011111_v202009011111_fc21342,com.ralvadex.lib.func:bpshare:202010161407_v202010161407_264eda6,com.ralvadex:shortvideo:202011241727_v202011241727_97f19b7,com.ralvadex.lib.func:comment:202011241855_v202011241855_ca52a11,com.ralvadex:search:202011251056_v202011251056_3a3e491,com.ralvadex:carservice:202011261820_v202011261820_25ba62c,com.ralvadex:msgcenter:202011262050_v202011262050_889bb66,com.ralvadex.lib.func:videoplayer:202011271120_v202011271120_9c4aef0,com.ralvadex:clues:202011271442_v202011271442_76f80d7,com.ralvadex:motorcycle:202011271517_v202011271517_709f8cc,com.ralvadex:taoche:202011271943_v202011271943_28971f1,com.ralvadex:personalcenter:202011301341_v202011301341_93266106,com.ralvadex:welfare:202011301542_v202011301542_6f7b63a,com.ralvadex:push:202011301649_v202011301649_017ba32,com.ralvadex:interaction:202011301729_v202011301729_97e1710e7,com.ralvadex:carmodel:202011301801_v202011301801_6ba392049,com.ralvadex.lib:login:202011302119_v202011302119_bcc34f6,com.ralvadex:news:202011302159_v202011302159_7da84e7e5,com.ralvadex.lib:common:202012011655_v202012011655_ef5a3ba";
        boolean empty = StringUtils.isEmpty(appVersions);
        boolean debug = false;
        if(!empty){
            // Commas become newlines so that the split below counts entries and the logged text
            // shows one entry per line.
            appVersions = appVersions.replaceAll(",", "\n");
            String[] split = appVersions.split("\n");
            // The flag is true only for more than ten entries. The list above has 21, so debug
            // becomes true, and the first branch below logs and sends appVersions. An empty list
            // leaves the flag false.
            debug = split.length > 10;
        }
        if(debug){
            Logger.info("Versions", "app 内使用版本为: \n" + appVersions);
            Logger.info("Versions", "DEP.versions: \n" + depVersions);
        } else {
            Logger.info("Versions", "app 内使用版本为: \n" + depVersions);
            Logger.info("Versions", "version_list: \n" + appVersions);
        }

        // Hands the chosen list, under the parameter name versions, to the setVersions method at
        // the given service path. The list sent is the same one logged first in the branch above.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("setVersions")
                .addMethodParams("versions", debug? appVersions : depVersions)
                .execute();
    }

    private static void setupLogger(Application app, boolean debuggable) {

        // Configures the shared YLog instance in one builder chain under a fixed tag. The debug
        // flag passed to start is the only setting the caller controls.
        YLog.init("Autoquill")
                .setDebug(debuggable)
                .setApplication(app)
                .setLogToConsole(true)
                .setLogToFile(true)
                .setLoggerClass(Logger.class)
                .setMinLevel(2)
                .setReportLevel(6)
                .setCallback(new com.drarono.library.ylog.LogListener() {
                    @Override
                    public void onLog(int level, Throwable t) {
                    }
                });
    }
}
