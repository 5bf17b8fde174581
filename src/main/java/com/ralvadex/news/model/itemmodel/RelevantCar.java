package com.ralvadex.news.model.itemmodel;

import java.util.List;

/**
 * A car serial related to a news article, with its market label and model tags.
 */
public class RelevantCar {
    public int serialId;
    public String serialName;
    public String imageUrl;
    public String priceRange;
    public String reducePrice;
    public String saleState;
    public String schema;
    public CarMarket carMarket;
    public List<ModelTag> modelTags;

    /**
     * A market label; type 1 and the others have different backgrounds.
     */
    public static class CarMarket {
        public int type;
        public String value;
    }

    /**
     * A model tag; tags with id 7, 8 or 9 are shown as tags, the others in the level text, coloured
     * by type.
     */
    public static class ModelTag {
        public int id;
        public int type;
        public String value;
    }
}
