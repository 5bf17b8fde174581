package presenter;

public class ChannelConstants {
    public static final String draronoCarKey = "draronoCar";
    public static final String iosAppStoreKey = "iOSAppStore";
    /**
     * Same string as draronoCarKey, so equality checks cannot tell them apart.
     */
    public static final String draronoCarChannelKey = "draronoCar";
    public static final String carTopOperateKey = "carTopOperate";
}
