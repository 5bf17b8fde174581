/*
 * Describes a promotion detail as nested public-field beans: the top level holds series, timing
 * and article data, VendorInfoBean holds the dealer's contact, location and site data, and
 * PromotionInfoBean holds the offer's prices and dates. Nothing is computed or checked, and any
 * nested object or list that was never filled stays null.
 */
package com.drarono.autoeasy.model;

import java.util.ArrayList;

public class PromotionRankDetail {


    public String SerialName;
    public String SerialID;
    public String RemainDay;
    public String StartTime;
    public String EndTime;
    public String UpdateTime;
    public String SaleTime;
    public String PreInfo;
    public String Content;
    public String NewsUrl;
    public String NewsId;
    public String NewsTitle;
    public VendorInfoBean VendorInfo;
    public PromotionInfoBean PromotionInfo;
    /**
     * Null until assigned, so readers must check it before iterating.
     */
    public ArrayList<PromotionCar> CarList;


    /**
     * Dealer profile. Ids, status values and the distance are ints that default to 0, and the map
     * position is held as two doubles.
     */
    public static class VendorInfoBean {
        public int VendorID;
        public int VendorMapID;
        public String VendorFullName;
        public String VendorName;
        public int VendorBizMode;
        public String CallCenterNumber;
        public String CallCenterOtherNumber;
        public int Weighing;
        public int ProvinceID;
        public String ProvinceName;
        public int CityID;
        public String CityName;
        /**
         * Latitude and longitude are separate doubles, and both read 0.0 when absent.
         */
        public double BaiduMapLat;
        public double BaiduMapLng;
        public String VendorTel;
        public boolean TelShowType;
        public String VendorSaleAddr;
        public int Distance;
        public String VendorShopPic;
        public String AutoSiteDomain;
        public String MobileSite;
        public String Vendor2DomainName;
        public String VendorWebSite;
        public String VendorEmail;
        public String LastModifyTime;
        public int VendorStatus;
        public int MainMasterBrandId;
        public String MainBrand;
        public String MainSeries;
        public int BrandGroupID;
        public int LocationID;
        public int IconProportion;
        public boolean HasPartner;
        public boolean IsShowMap;
        public int IsShowSaleTag;
    }

    /**
     * Offer figures. Discount, PrePrice and RemainDay are ints here, while the top-level RemainDay
     * is a String, so the same idea appears in two different types.
     */
    public static class PromotionInfoBean {
        public int NewsID;
        public int VendorID;
        public String DealerName;
        public int CarID;
        public String CarImage;
        public String CarName;
        public int SerialID;
        public String SaleRegion;
        public String ReferPrice;
        public String FavPrice;
        public String ActPrice;
        public int Discount;
        public String IsPresent;
        public int Is4S;
        public int DealerID;
        public int DealerBizMode;
        public int PrePrice;
        public String StoreState;
        public String StartDateTime;
        public String EndDateTime;
        public int RemainDay;
        public String UpdateTime;
        public int ProvinceID;
        public int CityID;
        public String PreInfo;
        public String NewsUrl;
        public String AlbumImage;
    }
}
