package com.ralvadex.interactionbase.model;

import java.io.Serializable;

/**
 * The car of a price-enquiry (clue) card: the car, its reference price and price cut, whether the
 * enquiry button shows (showEnquiry 1), and the market offer it links to.
 */
public class ClueCarBean implements Serializable {
    public CarBean car;
    public String referPrice;
    public String downPrice;
    public int showEnquiry;
    public CarMarketBean carMarket;

    public static class CarMarketBean implements Serializable {
        public String id;
        public String type;
        public String value;
    }
}
