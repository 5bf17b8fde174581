/*
 * Holds one car-series ad: series and master ids and names, price, picture URL and an exposure
 * tracking URL, all as strings behind plain getters and setters.
 */
package com.drarono.autoeasy.db.model;

public class SerialAdModel {

    private String serialId;
    private String price;
    private String masterId;
    private String serialName;
    private String pic_url;
    private String masterName;
    private String exposureTp;
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getSerialId() {
        return serialId;
    }
    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }
    public String getSerialName() {
        return serialName;
    }
    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }
    public String getMasterId() {
        return masterId;
    }
    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }
    public String getPic_url() {
        return pic_url;
    }
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
    public String getMasterName() {
        return masterName;
    }
    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }
    
    public String getExposureTp(){
        return exposureTp;
    }
    /**
     * The parameter is capitalized, so the this prefix is not needed here but keeps the assignment
     * explicit.
     */
    public void setExposureTp(String ExposureTp){
        this.exposureTp = ExposureTp;
    }
}
