package com.ralvadex.carmodel.bean;

/**
 * A serial's row in a ranking list: what every ranking shows besides its own value.
 */
public class RankSerialBean {
    private String serialId;
    private String serialName;
    private String whiteImg;
    private String referPrice;

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getWhiteImg() {
        return whiteImg;
    }

    public String getReferPrice() {
        return referPrice;
    }
}
