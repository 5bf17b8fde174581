/*
 * Holds a dealer's record as 32 private String fields, each with its own getter and setter, and
 * toString prints all of them. It implements Serializable, so instances can go through Java object
 * serialization. Every value is text, including ids, flags, phone numbers and map coordinates, so
 * callers parse numbers themselves and must handle null for any field that was never set.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;

public class DealerSingle implements Serializable {
    /**
     * Fixed at 1L, so deserialization does not reject a stream written by a class with different
     * fields. Fields missing from the stream read as null and unknown ones are ignored, so
     * renaming a field loses its value on read.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Private fields are reached only through the accessors below or through serialization.
     */
    private String DealerID;
    private String DealerName;
    /**
     * Kept apart from DealerBizModeOld; each has its own accessor pair, and neither is derived
     * from the other.
     */
    private String DealerBizMod;
    private String CityID;
    private String ProvinceID;
    private String DealerTel;
    private String DealerStatus;
    private String LastModifyTime;
    /**
     * Stored as a String, so any check on it compares text. A null value must be handled before
     * methods are called on it.
     */
    private String IsShowMap;
    private String DealerMapID;
    private String DealerMapPic;
    private String DealerFullName;
    private String DealerBizModeOld;
    private String DealerSaleAddr;
    private String DealerWebSite;
    private String DealerEmail;
    private String DomainName;
    private String Weighing;
    private String BrandGroupID;
    private String MainBrand;
    private String MainSerial;
    private String AutoSiteDomain;
    /**
     * The two phone-number fields have separate accessors, and neither falls back to the other.
     */
    private String CallCenterNumber;
    private String CallCenterOtherNumber;
    private String TelShowType;
    /**
     * The names are stored beside CityID and ProvinceID; nothing here keeps names and ids in
     * agreement.
     */
    private String CityName;
    private String ProvinceName;
    private String IconProportion;
    /**
     * Each map system has its own latitude and longitude as text. Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on non-numeric text, so conversion
     * needs both checks.
     */
    private String GoogleMapLat;
    private String GoogleMapLng;
    private String BaiduMapLat;
    private String BaiduMapLng;

    /**
     * Returns the stored reference, which is null until it is set or read from a stream.
     */
    public String getDealerID() {
        return DealerID;
    }

    /**
     * Setters store the argument as given, with no validation or trimming, and accept null. The
     * parameter name is lowercase, so the capitalized field needs no this prefix.
     */
    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public String getDealerName() {
        return DealerName;
    }

    public void setDealerName(String dealerName) {
        DealerName = dealerName;
    }

    public String getDealerBizMod() {
        return DealerBizMod;
    }

    public void setDealerBizMod(String dealerBizMod) {
        DealerBizMod = dealerBizMod;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getDealerTel() {
        return DealerTel;
    }

    public void setDealerTel(String dealerTel) {
        DealerTel = dealerTel;
    }

    public String getDealerStatus() {
        return DealerStatus;
    }

    public void setDealerStatus(String dealerStatus) {
        DealerStatus = dealerStatus;
    }

    public String getLastModifyTime() {
        return LastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        LastModifyTime = lastModifyTime;
    }

    public String getIsShowMap() {
        return IsShowMap;
    }

    public void setIsShowMap(String isShowMap) {
        IsShowMap = isShowMap;
    }

    public String getDealerMapID() {
        return DealerMapID;
    }

    public void setDealerMapID(String dealerMapID) {
        DealerMapID = dealerMapID;
    }

    public String getDealerMapPic() {
        return DealerMapPic;
    }

    public void setDealerMapPic(String dealerMapPic) {
        DealerMapPic = dealerMapPic;
    }

    public String getDealerFullName() {
        return DealerFullName;
    }

    public void setDealerFullName(String dealerFullName) {
        DealerFullName = dealerFullName;
    }

    public String getDealerBizModeOld() {
        return DealerBizModeOld;
    }

    public void setDealerBizModeOld(String dealerBizModeOld) {
        DealerBizModeOld = dealerBizModeOld;
    }

    public String getDealerSaleAddr() {
        return DealerSaleAddr;
    }

    public void setDealerSaleAddr(String dealerSaleAddr) {
        DealerSaleAddr = dealerSaleAddr;
    }

    public String getDealerWebSite() {
        return DealerWebSite;
    }

    public void setDealerWebSite(String dealerWebSite) {
        DealerWebSite = dealerWebSite;
    }

    public String getDealerEmail() {
        return DealerEmail;
    }

    public void setDealerEmail(String dealerEmail) {
        DealerEmail = dealerEmail;
    }

    public String getDomainName() {
        return DomainName;
    }

    public void setDomainName(String domainName) {
        DomainName = domainName;
    }

    public String getWeighing() {
        return Weighing;
    }

    public void setWeighing(String weighing) {
        Weighing = weighing;
    }

    public String getBrandGroupID() {
        return BrandGroupID;
    }

    public void setBrandGroupID(String brandGroupID) {
        BrandGroupID = brandGroupID;
    }

    public String getMainBrand() {
        return MainBrand;
    }

    public void setMainBrand(String mainBrand) {
        MainBrand = mainBrand;
    }

    public String getMainSerial() {
        return MainSerial;
    }

    public void setMainSerial(String mainSerial) {
        MainSerial = mainSerial;
    }

    public String getAutoSiteDomain() {
        return AutoSiteDomain;
    }

    public void setAutoSiteDomain(String autoSiteDomain) {
        AutoSiteDomain = autoSiteDomain;
    }

    public String getCallCenterNumber() {
        return CallCenterNumber;
    }

    public void setCallCenterNumber(String callCenterNumber) {
        CallCenterNumber = callCenterNumber;
    }

    public String getCallCenterOtherNumber() {
        return CallCenterOtherNumber;
    }

    public void setCallCenterOtherNumber(String callCenterOtherNumber) {
        CallCenterOtherNumber = callCenterOtherNumber;
    }

    public String getTelShowType() {
        return TelShowType;
    }

    public void setTelShowType(String telShowType) {
        TelShowType = telShowType;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getIconProportion() {
        return IconProportion;
    }

    public void setIconProportion(String iconProportion) {
        IconProportion = iconProportion;
    }

    public String getGoogleMapLat() {
        return GoogleMapLat;
    }

    public void setGoogleMapLat(String googleMapLat) {
        GoogleMapLat = googleMapLat;
    }

    public String getGoogleMapLng() {
        return GoogleMapLng;
    }

    public void setGoogleMapLng(String googleMapLng) {
        GoogleMapLng = googleMapLng;
    }

    public String getBaiduMapLat() {
        return BaiduMapLat;
    }

    public void setBaiduMapLat(String baiduMapLat) {
        BaiduMapLat = baiduMapLat;
    }

    /**
     * The accessors for BaiduMapLng are named getBaiduMapLn and setBaiduMapLn. Code that derives
     * property names from accessors therefore sees baiduMapLn, not baiduMapLng.
     */
    public String getBaiduMapLn() {
        return BaiduMapLng;
    }

    public void setBaiduMapLn(String baiduMapLng) {
        BaiduMapLng = baiduMapLng;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order; a null field prints as "null" instead of
        // failing.
        return "DealerSingle [DealerID=" + DealerID + ", DealerName=" + DealerName + ", DealerBizMod=" + DealerBizMod + ", CityID=" + CityID + ", ProvinceID=" + ProvinceID + ", DealerTel="
                + DealerTel + ", DealerStatus=" + DealerStatus + ", LastModifyTime=" + LastModifyTime + ", IsShowMap=" + IsShowMap + ", DealerMapID=" + DealerMapID + ", DealerMapPic=" + DealerMapPic + ", DealerFullName="
                + DealerFullName + ", DealerBizModeOld=" + DealerBizModeOld + ", DealerSaleAddr=" + DealerSaleAddr + ", DealerWebSite=" + DealerWebSite + ", DealerEmail=" + DealerEmail + ", DomainName=" + DomainName
                + ", Weighing=" + Weighing + ", BrandGroupID=" + BrandGroupID + ", MainBrand=" + MainBrand + ", MainSerial=" + MainSerial + ", AutoSiteDomain=" + AutoSiteDomain + ", CallCenterNumber=" + CallCenterNumber
                + ", CallCenterOtherNumber=" + CallCenterOtherNumber + ", TelShowType=" + TelShowType + ", CityName=" + CityName + ", ProvinceName=" + ProvinceName + ", IconProportion=" + IconProportion + ", GoogleMapLat="
                + GoogleMapLat + ", GoogleMapLng=" + GoogleMapLng + ", BaiduMapLat=" + BaiduMapLat + ", BaiduMapLng=" + BaiduMapLng + "]";
    }

}
