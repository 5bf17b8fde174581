package com.ralvadex.motorcycle.bean.multi;

/**
 * The brand title row of the serial list.
 */
public class MotorcycleSerialListTitleBean {
    private String brandId;
    private String brandName;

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
}
