/*
 * One series row: id, image, display name and dealer price.
 */
package com.drarono.autoeasy.module.cartype.model;

public class PopularityRankingModel {

    public int csId;
    public String image;
    public String csShowName;
    public String dealerPrice;
}
