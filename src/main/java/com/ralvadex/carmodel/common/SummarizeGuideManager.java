/*
 * Decides whether to show an image guide or a parameter guide. The server bean must enable guides
 * and the device city must end with one of the comma-separated entries from getBiliShow. Each
 * guide is then limited by persisted cache values: a "go" flag turns it off, and a counter allows
 * it at most twice. The parameter guide is offered only once the image guide can no longer show.
 */
package com.ralvadex.carmodel.common;

import presenter.DeviceInfo;

import android.content.Context;
import android.text.TextUtils;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.libcommon.tools.CacheManager;

public class SummarizeGuideManager {
    public enum GuideType{
        IAMGE,
        PARAMS
    }
    /**
     * The checks run in order: bean, guide data, show flag, then city match. Any failure returns
     * false before any counter is touched.
     */
    public static boolean shouldShowGuide(Context context, ResDraroNoCarBean draroNoCarBean, GuideType guideType){
        if (draroNoCarBean == null){
            return false;
        }

        ResDraroNoCarBean.CarYinDao carYinDao = draroNoCarBean.carYindao;
        if (carYinDao == null){
            return false;
        }
        if (!carYinDao.isShow()){
            return false;
        }
        String biliShow = carYinDao.getBiliShow();

        String city = DeviceInfo.getCityName(context);

        if (TextUtils.isEmpty(biliShow) || TextUtils.isEmpty(city)){
            return false;
        }
        boolean isShow = false;
        // Matches on the city suffix. With entries "X,Y", a city ending in "Y" matches. An empty
        // entry between two commas matches any city.
        for (String s : biliShow.split(",")) {
            if (city.endsWith(s)) {
                isShow = true;
                break;
            }
        }
        if (!isShow){
            return false;
        }

        // Asking for the image guide counts a showing. The parameter path calls with flag 1, which
        // only checks image eligibility, and suppresses the parameter guide while the image guide
        // could still show.
        if (guideType == GuideType.IAMGE){
            return shouldShowImage(0);
        } else {
            if (shouldShowImage(1)){
                return false;
            } else {
                return shouldShowParam();
            }
        }
    }

    /**
     * 图片引导最多展示两次
     * @param flag 为0时累加展示次数
     */
    private static boolean shouldShowImage(int flag){

        // Once this cached flag is true, the image guide never shows again, whatever the count.
        if (CacheManager.getInstance(CarModelBundle.class).getBoolean("SP_GO_IMAGE", false)){
            return false;
        }
        int showCount = CacheManager.getInstance(CarModelBundle.class).getInt("SP_SHOW_IMAGE_COUNT", 0);
        if (showCount >= 2) {
            return false;
        }
        // Example: a stored count of 0 becomes 1 and returns true, and a stored count of 2 returns
        // false with nothing written.
        if (flag == 0){
            CacheManager.getInstance(CarModelBundle.class).put("SP_SHOW_IMAGE_COUNT", showCount + 1);
            CacheManager.getInstance(CarModelBundle.class).commit();
        }
        return true;
    }

    /**
     * 参数引导最多展示两次，每次调用累加展示次数
     */
    private static boolean shouldShowParam(){

        // Mirrors the image check with its own flag and counter, but every call that returns true
        // writes an incremented count.
        if (CacheManager.getInstance(CarModelBundle.class).getBoolean("SP_GO_PARAM", false)){
            return false;
        }
        int showCount = CacheManager.getInstance(CarModelBundle.class).getInt("SP_SHOW_PARAM_COUNT", 0);
        if (showCount >= 2) {
            return false;
        }
        CacheManager.getInstance(CarModelBundle.class).put("SP_SHOW_PARAM_COUNT", showCount + 1);
        CacheManager.getInstance(CarModelBundle.class).commit();

        return true;
    }
}
