/*
 * Groups cars under a name; each CarInfo carries id, name, sale state, prices, image, link, year
 * and tax flags.
 */
package com.drarono.autoeasy.db.model;

import java.util.List;

public class CarGroupBean {

    public String name;
    public List<CarInfo> carList;

    public static class CarInfo {
        public String carId;
        public String name;
        public String saleState;
        public String minPrice;
        /**
         * Prices arrive as strings and are stored unparsed; only carPV and supportType are
         * integers.
         */
        public String referPrice;
        public String carImg;
        public String isSupport;
        public String isTax;
        public String newSaleStatus;
        public String carLink;
        public String year;

        public String importType;
        public String trans;
        public int carPV;
        public String taxRelief;
        public int supportType;
        public String mallPrice;
    }
}
