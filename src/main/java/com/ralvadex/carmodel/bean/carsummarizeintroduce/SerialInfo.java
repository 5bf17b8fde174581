package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import java.util.List;

/**
 * The serial's head data on the summary page: names, pictures, prices, tags and list links.
 */
public class SerialInfo {
    public String csId;
    public String serialId;
    public String serialName;
    public String serialPicture;
    public String whiteImg;
    public String logoUrl;
    public String referPriceRange;
    public String dealerCount;
    public String carOwnerPrice;
    public String usedCarPrice;
    public String popularListUrl;
    public String saleListUrl;
    public boolean onMarket;
    public SummarizeBeen carMarket;
    public List<SummarizeBeen> modelTags;
}
