package com.drarono.autoeasy.tool;

import java.net.InetAddress;
import java.util.List;

import okhttp3.Dns;

/**
 * Resolves a domain the way the app's OkHttp clients do (Dns.SYSTEM); null when it fails.
 */
public class DnsQueryUtil {

    public static String[] query(String domain) {
        try {
            List<InetAddress> addresses = Dns.SYSTEM.lookup(domain);
            String[] ips = new String[addresses.size()];
            for (int i = 0; i < ips.length; i++) {
                ips[i] = addresses.get(i).getHostAddress();
            }
            return ips;
        } catch (Exception e) {
            return null;
        }
    }
}
