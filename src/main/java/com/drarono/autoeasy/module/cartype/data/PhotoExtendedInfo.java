/*
 * Extra information for a photo, holding an editor part and a dealer part, each as public fields
 * only.
 */
package com.drarono.autoeasy.module.cartype.data;

public class PhotoExtendedInfo {
    /**
     * 编辑
     */
    public EditorInfo editor;
    /**
     * 经销商
     */
    public DealerInfo dealer;

    /**
     * The account id is an int, while the dealer id below is kept as a String.
     */
    public static class EditorInfo {
        public int draronoAccountId;
        public String avatar;
        public String showName;
        public String url;
    }


    /**
     * Either part may be absent, so callers must check editor and dealer for null.
     */
    public static class DealerInfo {
        /**
         * 经销商地址
         */
        public String url;
        public String dealerId;
        public String dealerName;
    }
}
