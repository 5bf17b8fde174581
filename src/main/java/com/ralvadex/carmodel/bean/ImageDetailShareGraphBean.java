package com.ralvadex.carmodel.bean;

public class ImageDetailShareGraphBean {
    private String image;

    public String getImage() {
        return image;
    }
}
