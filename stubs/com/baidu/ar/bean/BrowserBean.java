/* Stand-in for the Baidu DuMix AR SDK (not served; its engine is native): the engine never starts. */
package com.baidu.ar.bean;

public class BrowserBean {
    private String url;
    private int type;

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
