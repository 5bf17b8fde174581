/*
 * Holds a count together with a list of promotion items, each a flat set of public String fields.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class DealerPromotions {
    public int count;
    /**
     * count is assigned on its own and is never computed from list.size(), so the two values can
     * differ.
     */
    public List<PormotionItem> list;

    public static class PormotionItem {
        /**
         * Each item field is a String, including prices, ids and times. Comparing or sorting them
         * as numbers or dates needs parsing first.
         */
        public String CarImage;  //图片
        public String DealerName;
        public String CarName;
        public String NewsID;
        public String ProvinceID;  //ID
        public String SerialID;
        public String ReferPrice;
        public String AlbumImage;  //图片
        public String ActPrice;
        public String CallCenterNumber;
        public String CityID;
        public String EndDateTime;
        public String Discount;
        public String CarID;
        public String DealerID;
        public String DealerBizMode;
        public String FavPrice;
        public String VendorID;
        public String NewsUrl;
        public String PreInfo;
        public String SaleRegion;
        public String PrePrice;
        public String Is4S;
        public String RemainDay;
        public String StoreState;
        public String StartDateTime;
        public String IsPresent;
        public String UpdateTime;
    }
}
