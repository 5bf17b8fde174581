package com.drarono.autoeasy.push.model;

/**
 * The "parm" payload of a notification launch: its extra names the page to open.
 */
public class PushData {
    private Extra extra;

    public Extra getExtra() {
        return extra;
    }

    public static class Extra {
        private String schemaurl;
        private String showtype;
        private String planid;

        public String getSchemaurl() {
            return schemaurl;
        }

        public String getShowtype() {
            return showtype;
        }

        public String getPlanid() {
            return planid;
        }
    }
}
