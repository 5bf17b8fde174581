/*
 * Holds a brand second-hand history entry as two string columns in brand_secondhand_history, on
 * top of CachedModel's _id and updateTime. It has no Cursor constructor and no getContentValues of
 * its own, so the inherited method returns null and the values are set through the setters.
 */
package com.drarono.ycbaselib.datebase.model;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;

/**
 * @category 品牌二手车履历表
 *
 */
@Table(name = BrandSecondHandHistory.TABLE_NAME)
public class BrandSecondHandHistory extends CachedModel
{
    public  final static String TABLE_NAME = "brand_secondhand_history";
    /** 品牌二手车履历ID */
    public final static String SECONDHANDHISTORY_ID = "secondhandhistory_id";
    /** 品牌ID */
    public final static String BRAND_ID = "brand_id";

    public String getSecondhandhistoryId() {
        return secondhandhistoryId;
    }

    public void setSecondhandhistoryId(String secondhandhistoryId) {
        this.secondhandhistoryId = secondhandhistoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /** 品牌二手车履历ID */
    @Column(name = SECONDHANDHISTORY_ID)
    private String secondhandhistoryId;

    /** 品牌ID */
    @Column(name = BRAND_ID)
    private String brandId;

}
