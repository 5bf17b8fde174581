package com.ralvadex.carmodel.bean;

public class BrandExpertBean {
    private String expertTitle;
    private String image;
    private String name;
    private String slogan;
    private boolean use;
    private String userId;
    private String userSchema;

    public String getExpertTitle() {
        return expertTitle;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getSlogan() {
        return slogan;
    }

    public boolean isUse() {
        return use;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSchema() {
        return userSchema;
    }
}
