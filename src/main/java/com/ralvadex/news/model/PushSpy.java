package com.ralvadex.news.model;

/**
 * A push message as the push service delivers it: the alert's title and subtitle, and the page it opens.
 */
public class PushSpy {
    public ApsBean aps;
    public ExtraBean extra;

    public static class ApsBean {
        public AlertBean alert;

        public static class AlertBean {
            public String title;
            public String subtitle;
        }
    }

    public static class ExtraBean {
        public String schemaurl;
        public String showtype;
    }
}
