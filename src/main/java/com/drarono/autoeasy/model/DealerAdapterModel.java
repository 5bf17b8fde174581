/*
 * Pairs a view type code with an untyped data object.
 */
package com.drarono.autoeasy.model;

public class DealerAdapterModel {
    public static final int INDEX_DEALER_PRO_SECTION = 0;  //优惠活动Section
    public static final int INDEX_DEALER_PROMOTIONS = 1; //优惠活动

    /**
     * Because data is an Object, a consumer must cast it to the type that matches viewType.
     */
    public Object data;
    public int viewType;

    public DealerAdapterModel(int viewType, Object data) {
        this.data = data;
        this.viewType = viewType;
    }
}
