package com.ralvadex.news.model;

import java.util.List;

/**
 * The body of the continuous-play page's ad request: the app and device, the signed token, the
 * positions asked for (pids) and the size and place of each (adsize).
 */
public class ContinuePlayAdBean {
    private String appver;
    private String ip;
    private String pubid;
    private String key;
    private String token;
    private String os;
    private String dvid;
    private String res;
    private String ua;
    private List<String> pids;
    private List<AdSizeBean> adsize;

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPubid(String pubid) {
        this.pubid = pubid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setDvid(String dvid) {
        this.dvid = dvid;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setPids(List<String> pids) {
        this.pids = pids;
    }

    public void setAdsize(List<AdSizeBean> adsize) {
        this.adsize = adsize;
    }

    public static class AdSizeBean {
        private String adh;
        private String adw;
        private String pid;
        private String areaId;
        private String brandId;
        private String modelId;

        public void setAdh(String adh) {
            this.adh = adh;
        }

        public void setAdw(String adw) {
            this.adw = adw;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

    }
}
