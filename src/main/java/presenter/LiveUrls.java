/*
 * Holds the live streaming endpoint URLs as static strings, each built from baseUrl when the class
 * is initialised, plus a WebSocket URL.
 */
package presenter;

/**
 * Live接口路径管理类
 */
public class LiveUrls {


    /**
     * 直播接口部分路径
     */
    public static String baseUrl = "https://mapi.carportal.example/app-video/api/v1/live/";

    /**
     * Ends at the vid= parameter, so a vid value is appended to it.
     */
    public static String wsUrl = "ws://olc.carportal.example/sub?vid=";
    /**
     * 开始推流
     */
    public static String startUrl = baseUrl + "start/";
    /**
     * 结束推流
     */
    public static String finishUrl = baseUrl + "finish/";
    /**
     * 检查推流权限
     */
    public static String canPushUrl = baseUrl + "canpush/";
    /**
     * 暂停直播
     */
    public static String pauseUrl = baseUrl + "pause/";
    /**
     * 重新开始
     */
    public static String pauseStartUrl = baseUrl + "pauseStart/";
    /**
     * 直播公告菜单
     */
    public static String noticeMenuUrl = baseUrl + "notice_menu";

    public static void init() {
    }

}
