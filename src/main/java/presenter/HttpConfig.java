package presenter;

/**
 * Request settings of the ad SDK.
 */
public class HttpConfig {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /** 2 connects without any proxy; other values use the system's. */
    public static final int PROXY_MODE = 2;

    public static final int CONNECT_TIMEOUT = 5000;

    /** Method of tracking requests. */
    public static int requestType = METHOD_GET;

    /** Ad server environment: 0 dev, 1 pre-release, 2 production (AdManager.ENV_*). */
    public static int environment = 2;

    public static boolean useHttps = true;

    /** Time an ad request may take, in ms. */
    public static int timeout = 1000;

    private HttpConfig() {
    }
}
