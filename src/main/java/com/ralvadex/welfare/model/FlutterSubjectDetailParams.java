package com.ralvadex.welfare.model;

/**
 * The initial route of the Flutter subject page, as JSON: the route name and its parameters (the
 * subject, the screen width in dip and the app's request headers).
 */
public class FlutterSubjectDetailParams {

    private String route;
    private Params params;

    public void setRoute(String route) {
        this.route = route;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params {

        private String subjectId;
        private int width;
        private HttpHeaders httpheaders;

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHttpheaders(HttpHeaders httpheaders) {
            this.httpheaders = httpheaders;
        }
    }

    public static class HttpHeaders {

        private String ver;
        private String devid;
        private String os;
        private String channelid;
        private String cid;
        private String dvid;
        private String uid;
        private String t;

        public void setVer(String ver) {
            this.ver = ver;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDvid(String dvid) {
            this.dvid = dvid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setT(String t) {
            this.t = t;
        }
    }
}
