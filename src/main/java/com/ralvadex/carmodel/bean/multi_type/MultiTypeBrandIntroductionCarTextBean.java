/*
 * Holds the brand name shown as a text row in the brand introduction list.
 */
package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeBrandIntroductionCarTextBean {

    String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
