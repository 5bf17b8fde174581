package com.ralvadex.libcommon.model;

/**
 * The "ABTest" group of the app config. Field names are the JSON keys, and the switch keys
 * that AbTestConfig stores.
 */
public class AbTestModel {
    public AndAbTestModel andABTest;
    public HotFixListModel hotfixList;
    public AndWelfareAB andWelfareAB;
    public AndFlutterAB andFlutterAB;
    public AndGrayModel andGray;
    public LoginAB oneTapLoginAB;
    public PermanentWindowModel PermanentWindow;
    public AppUpdata appUpdata;
}
