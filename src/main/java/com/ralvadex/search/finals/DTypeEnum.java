/*
 * Maps numeric search-result type codes to the string names used for result types, with lookups
 * from code to constant and from code to name. Lookups walk values() in declaration order, so a
 * code listed twice resolves to its first constant. Several names are shared by more than one
 * code.
 */
package com.ralvadex.search.finals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 搜索结果各个类型对应的枚举
 */
public enum DTypeEnum {

    // 视频
    VIDEO(2, "video"),
    // 自媒体号视频
    YICHEHAO_VIDEO(4, "yichehao_video"),
    // 资讯
    NEWS(20, "news"),
    // 自媒体号资讯
    YICHEHAO_NEWS(21, "yichehao_news"),
    // 自媒体号图集
    YICHEHAO_IMAGE(23, "yichehao_image"),
    // 小视频
    SMALL_VIDEO(33, "small_video"),
    // VR
    VR(35, "vr"),
    // 车图
    CAR_IMAGE(36, "car_album"),
    // 答案
    ANSWER(40, "answer"),
    // 答案卡片
    QACARD(69, "answer"),
    // 口碑
    COMMENT(30, "koubei"),
    // 口碑
    COMMENTMETA(39, "koubei"),
    // 帖子
    COMMUNITY(56, "post"),
    // 相关车系
    RELATE_CAR(48, "car_model"),
    // 自媒体号作者
    YICHEHAO_AUTHOR(10001, "yichehao"),
    // 车系
    CAR_MODEL(10002, "car_model"),
    // 车型
    CAR_STYLE(10003, "car_style"),
    // 经销商
    DEALER(10004, "dealer"),
    //二手车
    SECOND(10005, "second"),
    // 论坛
    FORUM(10007, "forum"),
    // 热帖
    HOT_POST(10007, "post"),
    // 说明书
    INSTRUCTION(42, "video_manual"),
    // 车图
    CARIMAGE(60, "car_image"),
    // 搜索
    SEARCH(64, "search"),
    // 广告
    AD(10006, "ad_default"),
    // 广告（图片）
    AD_PIC(10010, "ad_default"),
    // 广告（视频）
    AD_VIDEO(10011, "ad_default"),
    // 栏目卡片
    PROGRAM(10012, "show"),
    // 运营卡片
    OPERATION(10013, "yunyingkapian"),
    // 话题
    TOPIC(58, "hotspot"),
    // 热点
    HOTSPOT(10008, "hot_post"),
    ;

    /**
     * Numeric type code; not unique, since FORUM and HOT_POST both use 10007.
     */
    private Integer key;

    /**
     * Name for the code; AD, AD_PIC and AD_VIDEO all give "ad_default".
     */
    private String value;

    DTypeEnum(Integer key, String value) {
        this.key = key;
        this.value = value;
    }

    public Integer getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns "-" for a null or unlisted code, otherwise the first matching constant's name; e.g.
     * 10007 gives "forum", not "post", and 38 gives "-".
     */
    public static String getValueByKey(Integer key) {
        if (key == null) {
            return "-";
        }
        DTypeEnum dTypeEnum = getEnumByKey(key);
        return dTypeEnum == null ? "-" : dTypeEnum.value;
    }

    /**
     * Scans values() in order; a null key matches nothing because Integer.equals(null) is false,
     * so null is returned without throwing.
     */
    public static DTypeEnum getEnumByKey(Integer key) {
        for (DTypeEnum dTypeEnum : values()) {
            if (dTypeEnum.getKey().equals(key)) {
                return dTypeEnum;
            }
        }
        return null;
    }

    /**
     * Returns a new mutable list of every constant in declaration order.
     */
    public static List<DTypeEnum> getAllEnum() {
        List<DTypeEnum> allEnums = new ArrayList<>(DTypeEnum.values().length);
        Collections.addAll(allEnums, DTypeEnum.values());
        return allEnums;
    }

    /**
     * Collects each constant's code in declaration order and keeps duplicates, so 10007 appears
     * twice.
     */
    public static List<Integer> getAllEnumKey() {
        List<Integer> allEnumKeys = new ArrayList<>(DTypeEnum.values().length);
        for (DTypeEnum dTypeEnum : DTypeEnum.values()) {
            allEnumKeys.add(dTypeEnum.key);
        }
        return allEnumKeys;
    }
}
