/*
 * Extends UseCarItem with a type code and a nested tag list, so one service-page entry can carry
 * child items of the same base kind.
 */
package com.drarono.autoeasy.module.usecar.model;

import com.drarono.autoeasy.model.UseCarItem;

import java.util.List;

/**
 * @description: 服务页 实体类
 */

public class UseCarServiceModel extends UseCarItem{
    /**
     * TYPE_IS_NEED_LOGIN and TYPE_USE_CAR share the value 1, so a check against 1 matches both
     * names. The section codes that follow are listed out of numeric order.
     */
    public static final int TYPE_IS_NEED_LOGIN = 1;     // 是否需要登录
    public static final int TYPE_USE_CAR = 1;           // 用车
    public static final int TYPE_ACTIVITY_AREA = 2;     // 活动区
    public static final int TYPE_BUY_CAR = 4;           // 买车
    public static final int TYPE_OWNER_CHOICE = 5;      // 车主之选
    public static final int TYPE_TOP_BANNER = 6;        // 服务置顶位
    public static final int TYPE_MIDDLE_BANNER = 7;
    public static final int TYPE_BOTTOM_BANNER = 8;
    public static final int TYPE_SPECIAL_PRICE = 11;     // 车城首页Model
    public static final int TYPE_HOT_SALE = 12;          // 车城首页Model
    public static final int TYPE_GROUP_BUYING = 13;      // 车城首页Model
    public static final int TYPE_LOAN_BUY_CAR = 14;
    public static final int TYPE_HISTORY = 15;          // 历史记录
    public static final int TYPE_SPECIAL_SELLING = 10;  // 车城首页Model

    public static final float IMAGE_SCALE = 4f;
    public static final float FOCUS_SCALE = 3f;

    public int type;
    /**
     * Nests further UseCarItem entries under this one.
     */
    public List<UseCarItem> tagslist;

}
