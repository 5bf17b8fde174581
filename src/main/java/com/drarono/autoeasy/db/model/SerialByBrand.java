/*
 * Lists the car series of one brand, with the brand's id, name and an imported flag.
 */
package com.drarono.autoeasy.db.model;

import com.drarono.ycbaselib.datebase.model.Serial;

import java.util.List;

/**以品牌来区分车系
 * 车系
 */
public class SerialByBrand {

    public int brandId;
    /**
     * 品牌名
     */
    public String brandName;
    /**
     * 是否进口
     */
    public boolean foreign;
    /**
     * 车系
     */
    public List<Serial> serialList;
}
