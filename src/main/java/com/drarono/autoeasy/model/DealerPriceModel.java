/*
 * Holds an id, a type code and a price range stored as doubles.
 */
package com.drarono.autoeasy.model;

public class DealerPriceModel {
    public int Id;
    public int ReturnType; //返点
    public double MaxReferPrice;
    public double MinReferPrice;
}
