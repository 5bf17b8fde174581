package com.ralvadex.news.model;

import com.ralvadex.news.model.itemmodel.RelevantCar;

import java.util.List;

/**
 * Car serials related to a news article.
 */
public class RelevantCarModel {
    public List<RelevantCar> serialList;

    /**
     * A related car serial as the relevant-car row shows it.
     */
    public static class CarModel {
        public String serialId;
        public String serialName;
        public String imageUrl;
        public String localMinPrice;
        public String referPriceRange;
        public String reducePrice;
    }
}
