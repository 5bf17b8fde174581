package com.drarono.autoeasy.model;

/**
 * 车铺-顾问详情item
 */
public class AdvisorDetailItem {
    public String name;// 姓名
    public String dealerName;// 所在经销商名
    /**
     * The adviser id is kept as a string, not a number.
     */
    public String salerId;// 销售顾问ID
}
