package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeUsedMoreBean {
    private boolean isRenZhengUsedCar;
    private String masterId;
    private String serialId;
    private String serialName;
    private String title;
    private String url;

    public void setIsRenZhengUsedCar(boolean isRenZhengUsedCar) {
        this.isRenZhengUsedCar = isRenZhengUsedCar;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMasterId() {
        return masterId;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean getIsRenZhengUsedCar() {
        return isRenZhengUsedCar;
    }
}
