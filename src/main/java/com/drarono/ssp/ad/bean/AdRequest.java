package com.drarono.ssp.ad.bean;

/**
 * One ad position to ask for: its id (pid) and what the page tells the ad server about it
 * (size, city, brand, car, keywords, page). Unset numbers are 0 and unset texts null.
 */
public class AdRequest {

    public int pid;
    public int adId;
    public int positionId;
    public int placementId;
    public String placementCode;
    public int appId;
    public int cityId;
    public int brandId;
    public int serialId;
    public int serialIdInt;
    public String serialIdText;
    public int carId;
    public int modelId;
    public String modelIdText;
    public String pageType;
    public String pageName;
    public String positionType;
    public String channel;
    public String keyword;
    public int pageNum;

    private int width;
    private int height;
    private int position;
    private String geo;
    private String search;
    private String pageId;
    private int dtype;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /** The ad's area: its city. */
    public int getAreaId() {
        return cityId;
    }

    public int getBrandId() {
        return brandId;
    }

    /** The car model (serial) the page shows. */
    public int getModelId() {
        return modelId != 0 ? modelId : serialId != 0 ? serialId : serialIdInt;
    }

    public int getAdw() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getAdh() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    /** The page: its id, else its name or type. */
    public String getPageId() {
        return pageId != null ? pageId : pageName != null ? pageName : pageType;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public String getKeyword() {
        return keyword;
    }
}
