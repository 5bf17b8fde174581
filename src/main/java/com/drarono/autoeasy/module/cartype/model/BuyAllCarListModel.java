/*
 * Holds a total count and a list of car-series summaries, each with price bounds, guide price
 * text, market timing, sale status and cover images.
 */
package com.drarono.autoeasy.module.cartype.model;

import java.util.List;

public class BuyAllCarListModel {

    /**
     * This total is stored separately and is not computed from the size of list.
     */
    public int count;

    public List<FavCarBean> list;

    public static class FavCarBean {
        public int id;
        public String serialName;
        public double maxPrice;
        public String guidePriceRange;
        public String lastCarTimeToMarket;
        public String lastCarTimeToMarketText;
        public String firstCarTimeToMarket;
        public String newSaleStatus;
        public double minPrice;
        public String coverImg;
        public String serialId;
        public String whiteCoverImg;
        public String updateTime;
        public boolean isHaveImage;
    }
}
