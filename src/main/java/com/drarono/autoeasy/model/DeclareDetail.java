/*
 * Holds car, customer and price values as String fields, plus a list of AdvisorDetailItem entries.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class DeclareDetail {
    public String carPicUrl;
    public String brandId;
    public String styleName;
    public String customName;
    /**
     * Counts and prices such as this one are text and must be parsed before any arithmetic.
     */
    public String askPriceCount;
    public String customPhone;
    public String modelName;
    public String guidePrice;
    public String modelId;
    public String carYear;
    public String brandName;
    public String styleId;
    public String buyTime;
    public String pageCount;
    public String askOrderId;

    public List<AdvisorDetailItem> list;
}
