/*
 * Series row with id, image, display name, total sales and dealer price.
 */
package com.drarono.autoeasy.module.cartype.model;

public class SalesRankingModel {
    public int csId;
    public String image;
    public String csShowName;
    public int totalSaleCount;
    public String dealerPrice;
}
