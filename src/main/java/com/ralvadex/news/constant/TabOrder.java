package com.ralvadex.news.constant;

/**
 * The home page's built-in tabs, used until the server's tab list has been loaded. Each order has
 * its tab id (the page type NewsIndexFragment builds for it), name, value and weight ("1": the
 * tab stays first and cannot be moved), and whether it starts among the user's own tabs.
 */
public class TabOrder {

    public enum Order {
        FOCUS(11, "关注", "", 0, true),
        RECOMMEND(0, "推荐", "", 1, true),
        VIDEO(1, "视频", "", 0, true),
        NEW_CAR(3, "新车", "", 0, true),
        ORIGINAL(4, "原创", "", 0, true),
        DRARONO_HAO(5, "易车号", "", 0, false),
        NEW_ENERGY(6, "新能源", "", 0, false),
        QUALITY(13, "精品", "", 0, false);

        private final int id;
        private final String name;
        private final String value;
        private final int weight;
        private final boolean myChannel;

        Order(int id, String name, String value, int weight, boolean myChannel) {
            this.id = id;
            this.name = name;
            this.value = value;
            this.weight = weight;
            this.myChannel = myChannel;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isMyChannel() {
            return myChannel;
        }
    }
}
