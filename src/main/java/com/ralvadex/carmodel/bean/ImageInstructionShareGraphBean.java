package com.ralvadex.carmodel.bean;

public class ImageInstructionShareGraphBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
