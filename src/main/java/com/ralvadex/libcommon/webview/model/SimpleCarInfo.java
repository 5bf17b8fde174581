package com.ralvadex.libcommon.webview.model;

/**
 * The car a web page asks about.
 */
public class SimpleCarInfo {
    public String carId;
    public String name;
    public String mSerierId;
    public String mSeriesName;
    public String year;
}
