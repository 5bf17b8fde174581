/*
 * Safety ranking row for a series; starLevel and ncapPoints are strings, so numeric sorting or
 * comparison needs parsing first.
 */
package com.drarono.autoeasy.module.cartype.model;

public class SecurityRankingModel {
    /**
     * serialId : 12
     * serialName : 沃尔沃S60
     * priceRange : 25.98万-35.98万
     * starLevel : 5
     * ncapPoints : 28.95
     */

    public int serialId;
    public String serialName;
    public String priceRange;
    public String starLevel;
    public String ncapPoints;
    public String imageUrl;

}
