package com.ralvadex.libcommon;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The hosts of the app's own API (the mobile API and the gateway) and the API paths the common
 * library calls, as AppGlobals.init sets them.
 */
public final class HostConfig {

    private static String apiHost;
    private static String gatewayHost;
    private static List<String> paths = Collections.emptyList();

    private HostConfig() {
    }

    public static void setHosts(String apiHost, String gatewayHost) {
        HostConfig.apiHost = apiHost;
        HostConfig.gatewayHost = gatewayHost;
    }

    public static void setPaths(String... paths) {
        HostConfig.paths = paths == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(Arrays.asList(paths));
    }

    public static String getApiHost() {
        return apiHost;
    }

    public static String getGatewayHost() {
        return gatewayHost;
    }

    public static List<String> getPaths() {
        return paths;
    }
}
