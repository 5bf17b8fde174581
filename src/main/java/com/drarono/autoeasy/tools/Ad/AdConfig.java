/*
 * Shared ad constants and the Positon table of ad slots. AdManager compares callback statuses with
 * SUCCESS_CODE, routes fetched beans by the TYPE values, and sends a position's pid in each
 * request. Positon keeps a pid and an index per slot, which are read through its two getters.
 */
package com.drarono.autoeasy.tools.Ad;

public interface AdConfig {

    public static String AD_KEY = "yicheadkey";
    public static int SUCCESS_CODE = 2000;
    public static int TYPE_PICTURE_A = 34;
    public static int TYPE_PICTURE_B = 46;
    public static int TYPE_ZIP = 47;
    public static int DEFAULT_TIMEOUT_MS = 10000;

    /**
     * Each constant is built from a pid, which is the value buildAdRequests puts on an AdRequest,
     * and an index. Many entries use -1 as their index. Each FLOW entry's index is one less than
     * the number in its name; for example, YAOWEN_FLOW_4 has index 3.
     */
    enum Positon {

        YAOWEN_FLOW_4(2346, 3),//青年说栏目4
        YAOWEN_FLOW_10(2756, 9),//青年说栏目10
        YAOWEN_FLOW_16(2347, 15),//青年说栏目16
        YAOWEN_FLOW_26(31956, 25),//青年说栏目26
        YAOWEN_FLOW_36(2349, 35),//青年说栏目36
        YAOWEN_FLOW_46(31963, 45),//青年说栏目46
        YAOWEN_FLOW_56(2351, 55),//青年说栏目56

        ORIGINAL_FLOW_4(31900, 3), ORIGINAL_FLOW_10(31907, 9), ORIGINAL_FLOW_16(31914, 15), ORIGINAL_FLOW_26(31970, 25),

        //视频tab列表广告 31641
        VIDEO_RECOMMEND(31641, -1),
        //看车首页二级入口广告，列表头图 31977
        CAR_GENERAL(31977, -1),
        YAOWEN_SEARCH(31634, -1),
        YAOWEN_REFRESH(31627, -1),

        OPENAPP(2429, -1),
        //相册大图最后一页
        ALBUMBIGPIC_LASTPAGE(2438, -1),
        //视频流列表第三位
        VIDEO_FLOW_3(2447, -1),
        CAR_BOTTOM(2448, -1),
        CAR_SERCH_DEFALUT(2617, -1),
        //车型资讯详情
        NEWSDETAIL_BOTTOM(2462, -1),
        //车型车型首页
        CAR_HOT_1(2460, 6),
        CAR_HOT_2(2461, 7),

        PULLREFRESH_TOUTIAO(2814,-1),

        ;

        private int pid;

        private int index;

        Positon(int pid, int index) {
            this.pid = pid;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public int getPid() {
            return pid;
        }
    }
}
