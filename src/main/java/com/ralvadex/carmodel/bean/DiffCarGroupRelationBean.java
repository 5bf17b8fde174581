package com.ralvadex.carmodel.bean;

import java.util.List;

public class DiffCarGroupRelationBean {
    public String basicConfigSum;
    public String carId;
    public List diffCarConfigDTOList;
    public List diffCarConfigDTOSupplyList;
    public String groupId;
    public String insertConfigSum;
    public String name;
    public String pvRatio;
    public String referPrice;
    public String referPriceSub;
}
