package com.ralvadex.carmodel.bean.database;

import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.bean.CarTag;

import java.util.List;

public class SerialListBean extends CarItemBean {
    private boolean brand;
    private String brandId;
    private String brandName;
    public String carOwnerPrice;
    public String dealerCountUnit;
    public String localPriceRange;
    private String serialFirstLevel;
    private String subsidizedReferPrice;
    private String electricRechargeMileage;
    public List<CarTag> summaryModelTagsDynamic;
    private CarModelIntroduceHeadBean.TableBean table;

    public boolean isBrand() {
        return brand;
    }

    public void setBrand(boolean brand) {
        this.brand = brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSerialFirstLevel() {
        return serialFirstLevel;
    }

    public String getSubsidizedReferPrice() {
        return subsidizedReferPrice;
    }

    public CarModelIntroduceHeadBean.TableBean getTable() {
        return table;
    }

    public String getElectricRechargeMileage() {
        return electricRechargeMileage;
    }
}
