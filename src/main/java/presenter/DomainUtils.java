package presenter;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Cookie domains: the site domain of a URL (its last two host labels, with a leading dot), so a
 * cookie written for one host is sent to every host of the site.
 */
public class DomainUtils {

    /**
     * Returns null when the URL has no host, or when the host is an IP address or a single label.
     */
    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host) || host.matches("[0-9.]+") || host.contains(":")) {
            return null;
        }
        String[] labels = host.split("\\.");
        if (labels.length < 2) {
            return null;
        }
        return "." + labels[labels.length - 2] + "." + labels[labels.length - 1];
    }
}
