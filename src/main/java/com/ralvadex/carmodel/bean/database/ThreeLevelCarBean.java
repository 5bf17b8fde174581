package com.ralvadex.carmodel.bean.database;

import com.ralvadex.cardao.bean.Param;
import com.ralvadex.carmodel.bean.CarTag;
import com.ralvadex.carmodel.database.model.Serial;

import java.util.List;

public class ThreeLevelCarBean {
    private Long carId;
    private String carName;
    private List<CarTag> carTags;
    private String coverPic;
    private String filterKey;
    private String gearNum;
    private String gearbox;
    private String groupName;
    private Integer imgsNum;
    private String masterId;
    private String masterName;
    private List<Param> params;
    private String referPrice;
    private String saleStatus;
    private Serial serial;
    private Long serialId;
    private String serialName;
    private Integer sort;
    private String tranAndGearNum;
    private Integer ver;
    private String whiteImg;
    private Integer year;

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarTags(List<CarTag> carTags) {
        this.carTags = carTags;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public void setGearNum(String gearNum) {
        this.gearNum = gearNum;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImgsNum(Integer imgsNum) {
        this.imgsNum = imgsNum;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public Serial getSerial() {
        return serial;
    }

    public Long getSerialId() {
        return serialId;
    }

    public void setSerialId(Long serialId) {
        this.serialId = serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getTranAndGearNum() {
        return tranAndGearNum;
    }

    public void setTranAndGearNum(String tranAndGearNum) {
        this.tranAndGearNum = tranAndGearNum;
    }

    public void setVer(Integer ver) {
        this.ver = ver;
    }

    public void setWhiteImg(String whiteImg) {
        this.whiteImg = whiteImg;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
