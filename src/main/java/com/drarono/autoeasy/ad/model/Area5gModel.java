package com.drarono.autoeasy.ad.model;

/**
 * The "draronoCar" app config section: the 5G dialog shown on the home page.
 */
public class Area5gModel {
    public Model5g shouyetanchuang5G;

    public static class Model5g {
        public String title;
        /**
         * The dialog's body text.
         */
        public String bady1;
        /**
         * Icon image urls, separated by commas.
         */
        public String tubiao;
    }
}
