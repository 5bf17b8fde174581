package presenter;

import com.ralvadex.libcommon.HostConfig;

import java.util.List;

/**
 * Which requests SignInterceptor rewrites and signs: those to the app's own API hosts, and of
 * those the paths set in HostConfig.
 */
public final class SignUrlFilter {

    private SignUrlFilter() {
    }

    /**
     * True for the API host and the gateway host that AppGlobals set.
     */
    public static boolean isTargetHost(String host) {
        if (host == null) {
            return false;
        }
        return host.equals(HostConfig.getApiHost()) || host.equals(HostConfig.getGatewayHost());
    }

    /**
     * True when the url contains one of the configured paths.
     */
    public static boolean needsSign(String url) {
        if (url == null) {
            return false;
        }
        List<String> paths = HostConfig.getPaths();
        for (String path : paths) {
            if (path != null && url.contains(path)) {
                return true;
            }
        }
        return false;
    }
}
