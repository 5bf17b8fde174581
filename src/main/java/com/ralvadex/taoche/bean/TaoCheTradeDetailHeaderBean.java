package com.ralvadex.taoche.bean;

import com.drarono.viewmodel.usedcar.model.TaoChePromotionBean;

import java.io.Serializable;
import java.util.List;

/**
 * The head of a used car's detail page (also handed to the page by intent before it loads):
 * car, prices, pictures, dealer, promotion and the new-car entry.
 */
public class TaoCheTradeDetailHeaderBean implements Serializable {
    private String uCarId;
    private String serialId;
    private String carName;
    private String displayPrice;
    private String financialPrice;
    private String source;
    private String description;
    private List<TaoCheCarImageBean> images;
    private List<TaoCheTradeDetailArchivesItemBean> archives;
    private String checkReportUrl;
    private TaoCheVendorBean vendor;
    private TaoChePromotionBean promotion;
    private String newCarTitle;
    private String newCarContent;
    private String newCarSchema;
    /** The configuration page of the car (TaocheCarConfigDetailActivity), its style and series. */
    private String carConfigUrl;
    private int carModelSource;
    private String carId;
    private String serialName;

    public String getuCarId() {
        return uCarId;
    }

    public void setuCarId(String uCarId) {
        this.uCarId = uCarId;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getFinancialPrice() {
        return financialPrice;
    }

    public void setFinancialPrice(String financialPrice) {
        this.financialPrice = financialPrice;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDescription() {
        return description;
    }

    public List<TaoCheCarImageBean> getImages() {
        return images;
    }

    /** The car's record (registration, mileage ...), shown two entries a row. */
    public List<TaoCheTradeDetailArchivesItemBean> getArchives() {
        return archives;
    }

    /** The page of the car's inspection report, if it has one. */
    public String getCheckReportUrl() {
        return checkReportUrl;
    }

    public TaoCheVendorBean getVendor() {
        return vendor;
    }

    public TaoChePromotionBean getPromotion() {
        return promotion;
    }

    public String getNewCarTitle() {
        return newCarTitle;
    }

    public String getNewCarContent() {
        return newCarContent;
    }

    public String getNewCarSchema() {
        return newCarSchema;
    }

    public String getCarConfigUrl() {
        return carConfigUrl;
    }

    /** 1 when the car's style is one of the car-model library's, so it can be compared. */
    public int getCarModelSource() {
        return carModelSource;
    }

    public String getCarId() {
        return carId;
    }

    public String getSerialName() {
        return serialName;
    }
}
