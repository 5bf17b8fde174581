package presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helpers: the name of the current network type, and the host-name hint for a url.
 */
public final class HostResolver {

    private HostResolver() {
    }

    /**
     * The active network's type name ("WIFI", "MOBILE" ...), or "Unknown" when there is none.
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkTypeName(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected() || info.getTypeName() == null) {
                return "Unknown";
            }
            return info.getTypeName();
        } catch (Exception e) {
            return "Unknown";
        }
    }

    /**
     * A resolved host for the url from a DNS-over-HTTP service; none is configured, so callers
     * fall back to the url's own host.
     */
    public static String lookup(String url) {
        return null;
    }
}
