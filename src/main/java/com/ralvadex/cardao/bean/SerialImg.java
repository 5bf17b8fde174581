package com.ralvadex.cardao.bean;

import com.ralvadex.cardao.db.DaoSession2;

/**
 * The pictures of a car series: the number of images and the cover, white-background and VR images.
 */
public class SerialImg {

    private Long serialId;
    private Integer imgsNum;
    private String coverImg;
    private String whiteImg;
    private String vrImg;
    private Integer ver;

    public SerialImg() {
    }

    public SerialImg(Long serialId, Integer imgsNum, String coverImg, String whiteImg, String vrImg, Integer ver) {
        this.serialId = serialId;
        this.imgsNum = imgsNum;
        this.coverImg = coverImg;
        this.whiteImg = whiteImg;
        this.vrImg = vrImg;
        this.ver = ver;
    }

    /**
     * Called by the DAO when the entity is attached to a session; the entity keeps no reference.
     */
    public void __setDaoSession(DaoSession2 daoSession) {
    }

    public Long getSerialId() {
        return serialId;
    }

    public void setSerialId(Long serialId) {
        this.serialId = serialId;
    }

    public Integer getImgsNum() {
        return imgsNum;
    }

    public void setImgsNum(Integer imgsNum) {
        this.imgsNum = imgsNum;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getWhiteImg() {
        return whiteImg;
    }

    public void setWhiteImg(String whiteImg) {
        this.whiteImg = whiteImg;
    }

    public String getVrImg() {
        return vrImg;
    }

    public void setVrImg(String vrImg) {
        this.vrImg = vrImg;
    }

    public Integer getVer() {
        return ver;
    }

    public void setVer(Integer ver) {
        this.ver = ver;
    }
}
