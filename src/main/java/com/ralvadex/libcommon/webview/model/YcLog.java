package com.ralvadex.libcommon.webview.model;

/**
 * Device and location facts a web page reads from the app.
 */
public class YcLog {
    public String dvid;
    public String dvid_first;
    public String dvid_from;
    public String fac;
    public String mdl;
    public String os;
    public String osv;
    public String nt;
    public String no;
    public String uuid;
    public String av;
    public String sn_id;
    public String enc;
    public String appkey;
    public String cya;
    public String cyu;
    public String cha;
    public String uid;
    public String adrid;
    public String mac;
    public String imei;
    public String oldDvid;
    public String lat;
    public String lng;
}
