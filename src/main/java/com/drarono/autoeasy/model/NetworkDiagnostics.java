/*
 * Serializable settings for network diagnostics: an enable flag and the URL and domain lists to
 * test.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;
import java.util.List;

public class NetworkDiagnostics implements Serializable {

    public int isEnable;

    public static final int CLOSE = 0;
    public static final int OPEN = 1;

    public List<String> urls;

    public List<String> speedTestUrls;

    public List<String> traceDomains;

}
