package com.ralvadex.carmodel.bean;

public class CarImageParamsCompareResponseBean {
    private CarImageParamsCompareGroupBean origin;
    private CarImageParamsCompareGroupBean target;
    private String vrUrl;

    public CarImageParamsCompareGroupBean getOrigin() {
        return origin;
    }

    public CarImageParamsCompareGroupBean getTarget() {
        return target;
    }

    public String getVrUrl() {
        return vrUrl;
    }
}
