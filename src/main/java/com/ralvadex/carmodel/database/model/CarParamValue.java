package com.ralvadex.carmodel.database.model;

public class CarParamValue {
    private String carid;
    private String key;
    private String updateTime;

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
