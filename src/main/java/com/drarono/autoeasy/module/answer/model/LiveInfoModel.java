/*
 * Serializable description of a live room: bonus, title and images, online count, answer status,
 * timing, and a list of stream entries.
 */
package com.drarono.autoeasy.module.answer.model;

import java.io.Serializable;
import java.util.List;

public class LiveInfoModel implements Serializable{
    public int bonus;
    public int liveId;
    public String title;    // 直播标题
    public String banner;   // 头图地址
    public String currencyType; // 货币类型
    public String logoUrl;
    public String shareUrl;
    public int online;
    public int answerStatus; //直播间答题状态
    public long timestamp;
    public long beginTime;
    public List<StramInfo> stream;
    /**
     * Also Serializable, because Java serialization of the outer model needs every element of the
     * stream list to be serializable too.
     */
    public static class StramInfo implements Serializable{
        public String streamType;   // 流格式
        public List<String> streamUrl;

    }
}
