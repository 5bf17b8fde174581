package com.ralvadex.carmodel.utils;

import android.text.TextUtils;

import com.ralvadex.libcommon.tools.AppInfo2;

/**
 * 控制追问条件的类
 */

public class AskPriceConditions {

    public final static String KEY_NUM = "ASK_PRICE_SHOW_CONDITIONS_NUM";

    public final static String KEY_NUM_DEALER = "ASK_PRICE_SHOW_CONDITIONS_NUM_DEALER";

    public final static String KEY_INTRODUCE_ACTIVITY =
            "ASK_PRICE_SHOW_CONDITIONS_INTRODUCE_ACTIVITY";


    /**
     * 控制显示条件的开关 show_condition 是否打开
     */
    private boolean enabled = true;

    private boolean conditionsLoaded;

    public static final String KEY_PREFIX = "ask_price_show_conditions";

    /**
     * Built once when the class loads, from the suffix AppInfo2 returns at that moment.
     */
    public static final String SHOW_CONDITIONS_KEY =
            "show_conditions_" + AppInfo2.getInstance().getKeySuffix();

    private AskPriceConditions() {

    }

    /**
     * The holder class makes creation lazy and thread-safe through class initialization.
     */
    public static AskPriceConditions getInstance() {
        return AskPriceConditions.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AskPriceConditions INSTANCE = new AskPriceConditions();
    }

    /**
     * True only when the switch is on, the user is logged in, show_condition is exactly "1", and
     * both cityId and askPriceSeries are non-empty. Null counts as empty. enabled starts true.
     */
    public boolean shouldShowConditions(String show_condition, String askPriceSeries, String
            cityId) {
        if (!enabled) {//控制条件弹窗show_condition开关关闭
            return false;
        }
        if (!ModuleRouter.isLoggedIn()) {
            return false;
        }
        return TextUtils.equals("1", show_condition) && !TextUtils.isEmpty(cityId) && !TextUtils
                .isEmpty(askPriceSeries);
    }
}
