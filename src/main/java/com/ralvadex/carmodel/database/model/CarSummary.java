package com.ralvadex.carmodel.database.model;

/**
 * A car as the compare and parameter pages keep it (also passed between pages as JSON).
 * FAKE_ADD_CAR_SUMMARY is the placeholder column that stands for "add a car"; it is compared by
 * identity.
 */
public class CarSummary {
    public static final CarSummary FAKE_ADD_CAR_SUMMARY = new CarSummary();

    private String carId;
    private String mGroupName;
    private String mSerierId;
    private String mSeriesName;
    private String minPrice;
    private String name;
    private String referPrice;
    private String saleState;
    private String newSaleStatus;
    private String year;
    private String trans;
    private String carImg;
    private String carLink;
    private String isSupport;
    private String supportType;
    private String importType;
    private String mMallPrice;
    private int carPV;
    private String isTax;
    private String taxRelief;
    public String serialPicture;
    public Serial serial;

    public CarSummary() {
    }

    public CarSummary(String carId, String name, String year, String referPrice) {
        this.carId = carId;
        this.name = name;
        this.year = year;
        this.referPrice = referPrice;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public String getNewSaleStatus() {
        return newSaleStatus;
    }

    public void setNewSaleStatus(String newSaleStatus) {
        this.newSaleStatus = newSaleStatus;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getmGroupName() {
        return mGroupName;
    }

    public void setmGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public String getmSerierId() {
        return mSerierId;
    }

    public void setmSerierId(String mSerierId) {
        this.mSerierId = mSerierId;
    }

    public String getmSeriesName() {
        return mSeriesName;
    }

    public void setmSeriesName(String mSeriesName) {
        this.mSeriesName = mSeriesName;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public String getCarLink() {
        return carLink;
    }

    public void setCarLink(String carLink) {
        this.carLink = carLink;
    }

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public String getSupportType() {
        return supportType;
    }

    public void setSupportType(String supportType) {
        this.supportType = supportType;
    }

    public String getImportType() {
        return importType;
    }

    public void setImportType(String importType) {
        this.importType = importType;
    }

    public String getmMallPrice() {
        return mMallPrice;
    }

    public void setmMallPrice(String mMallPrice) {
        this.mMallPrice = mMallPrice;
    }

    public int getCarPV() {
        return carPV;
    }

    public void setCarPV(int carPV) {
        this.carPV = carPV;
    }

    public String getIsTax() {
        return isTax;
    }

    public void setIsTax(String isTax) {
        this.isTax = isTax;
    }

    public String getTaxRelief() {
        return taxRelief;
    }

    public void setTaxRelief(String taxRelief) {
        this.taxRelief = taxRelief;
    }
}
