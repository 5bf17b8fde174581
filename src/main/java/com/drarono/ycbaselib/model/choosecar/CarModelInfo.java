package com.drarono.ycbaselib.model.choosecar;

import java.io.Serializable;

/**
 * @className: CarModelInfo
 * @classDescription: 车型信息
 */
public class CarModelInfo implements Serializable {
    /**
     * The two prices are doubles while guidePrice is a String, so it needs parsing before any
     * arithmetic with them.
     */
    public int carId;//车型ID
    public String carName;//车型名
    public double nakedCarPrice;//裸车价
    public double optionalPrice;//选配价
    public String guidePrice;//指导价
    public String yearType;//年款
    public String carImg;//车型图片地址
    public String vendorName;//厂商名
    public int serialId;//车系ID
    public String serialName;//车系名
    public String buyTime;//计划购车时间
    public String buyAim;//购车目的；比如买来干什么
    public int buyCityId;//计划购车城市ID
    public String buyCityName;//计划购车地区
}
