package com.ralvadex.interaction;

import android.support.annotation.Keep;

@Keep
public class SwitchApiModel {

    public SwitchApi appApiSwitch;

    @Keep
    public static class SwitchApi {
        /**
         * newsDetailDynamicData : 资讯详情 动态接口
         * zhibo : 直播 视频直播接口
         * newsDetail : 资讯详情中的 常量接口
         * zixun : 资讯的 列表头条接口
         */

        public int newsDetailDynamicData;
        public int zhibo;
        public int newsDetail;
        public int zixun;
    }
}
