package com.ralvadex.interaction.forum.utils;

/**
 * DRARONO_CAR_SOURCE and DRARONO_CAR_SOURCE_ALIAS hold the same string, so either one matches.
 */
public class ForumSourceConstants {

    /** draronoCar */
    public static final String DRARONO_CAR_SOURCE = "draronoCar";

    /** draronoCar */
    public static final String DRARONO_CAR_SOURCE_ALIAS = "draronoCar";

    /** 车系顶部运营入口 */
    public static final String CAR_TOP_OPERATE_SOURCE = "carTopOperate";


    /** IOS应用商店来源 */
    public static final String IOS_APP_STORE_SOURCE ="iOSAppStore";
}
