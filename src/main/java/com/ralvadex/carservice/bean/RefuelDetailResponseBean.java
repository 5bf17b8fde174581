package com.ralvadex.carservice.bean;

import java.util.List;

/**
 * A gas station's detail: where it is, its supplier, the oil numbers it sells with their prices,
 * the platform discount (describe) and promotion lines (labels); orderH5Url is the order page its
 * order numbers are appended to; xiaoJuUrl is the supplier's own page the station list opens.
 */
public class RefuelDetailResponseBean {
    public String stationId;
    public String stationName;
    public String stationPic;
    public String location;
    public String distance;
    public String longitude;
    public String latitude;
    public String describe;
    public String supplierName;
    public String supplierPhone;
    public String orderH5Url;
    public String xiaoJuUrl;
    public boolean isSubsidiesStation;
    public List<RefuelOilCodeBean> oilCodeList;
    public List<FuelYunyingAd> labels;
}
