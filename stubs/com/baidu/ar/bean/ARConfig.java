/* Stand-in for the Baidu DuMix AR SDK (not served; its engine is native): the engine never starts. */
package com.baidu.ar.bean;

public class ARConfig {
    private static String sARPath;

    public static void setARPath(String path) {
        sARPath = path;
    }
}
