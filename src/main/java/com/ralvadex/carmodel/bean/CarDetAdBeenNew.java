package com.ralvadex.carmodel.bean;

public class CarDetAdBeenNew {
    private String adAnimationJson;
    private String image;
    private String type;
    private String url;

    public String getAdAnimationJson() {
        return adAnimationJson;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
