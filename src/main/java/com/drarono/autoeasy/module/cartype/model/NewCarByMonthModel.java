/*
 * Flat public-field holder for one car series entry: series details, two sets of news id, titles
 * and URL, a date split into MYear, MMonth and MDay, and an isFirst flag.
 */
package com.drarono.autoeasy.module.cartype.model;

public class NewCarByMonthModel {
    public int CarTag;
    public int CsId;
    public String CsName;
    public int CsUV;
    public String AllSpell;
    public String Level;
    public String RefPrice;
    public String CoverImage;
    public String FuelType;

    public int NewsId;
    public String NewsTitle;
    public String NewsShortTitle;

    public String NewsUrl;
    public int WillSaleNewsId;
    public String WillSaleNewsTitle;
    public String WillSaleNewsShortTitle;

    public String WillSaleNewsUrl;
    public int DateCompare;

    public int MYear;

    public int MMonth;
    public int MDay;





    public boolean isFirst;

}
