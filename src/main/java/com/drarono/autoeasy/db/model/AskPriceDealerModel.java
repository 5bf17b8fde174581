/*
 * Holds one dealer's offer for a car in a city, compared only by DealerID.
 */
package com.drarono.autoeasy.db.model;

/**
 * 经销商Model
 */
public class AskPriceDealerModel {

    public int DealerID;
    public int CarId;
    public int CityID;
    public int DealerType;
    public double CarVendorPrice;
    public String SmsPrice;
    public String DealerName;
    public String DealerSaleAddr;
    public String DealerTel;
    public int Id;

    @Override
    public boolean equals(Object o) {
        // Two models with the same DealerID but different CarId are equal, so a HashSet keeps only
        // one of them.
        return o instanceof AskPriceDealerModel && ((AskPriceDealerModel) o).DealerID == this.DealerID;
    }

    @Override
    public int hashCode() {
        return DealerID;
    }
}
