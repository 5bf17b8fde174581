package com.ralvadex.personalcenter.model;

/**
 * A prize of the welfare centre.
 */
public class PrizeData {
    public int gid;
    public String prizeImage;
    public String prizeName;

    public int getGid() {
        return gid;
    }

    public String getPrizeImage() {
        return prizeImage;
    }

    public String getPrizeName() {
        return prizeName;
    }
}
