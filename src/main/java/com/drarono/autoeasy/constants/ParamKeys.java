package com.drarono.autoeasy.constants;

/**
 * Names of request and analytics parameters.
 */
public class ParamKeys {

    public static final String KEY_CITY_ID = "cityid";
    public static final String AWARD_ID = "awardId";
    public static final String AWARD_TYPE = "awardType";
    public static final String LIST_TYPE = "listType";
    public static final String STYLE_ID = "styleId";
    public static final String TAB_NAME = "tab_name";

    private ParamKeys() {
    }
}
