package com.ralvadex.carmodel.bean.summarize;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.cardao.bean.CarTag;

import java.util.List;

public class SummarizeLikeCarBean {
    private String serialName;
    private String whiteImg;
    private String dealerCount;
    private String referPrice;
    private CarTag carMarket;
    private boolean draroNoAD;
    private AdBean draronoAdBean;
    private boolean end;
    private String inquiryCrdid;
    private List<CarTag> modelTags;
    private String saleStatus;
    private int serialId;

    public void setCarMarket(CarTag carMarket) {
        this.carMarket = carMarket;
    }

    public boolean isDraroNoAD() {
        return draroNoAD;
    }

    public void setDraroNoAD(boolean draroNoAD) {
        this.draroNoAD = draroNoAD;
    }

    public AdBean getDraronoAdBean() {
        return draronoAdBean;
    }

    public void setDraronoAdBean(AdBean draronoAdBean) {
        this.draronoAdBean = draronoAdBean;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public String getInquiryCrdid() {
        return inquiryCrdid;
    }

    public void setModelTags(List<CarTag> modelTags) {
        this.modelTags = modelTags;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getWhiteImg() {
        return whiteImg;
    }

    public void setWhiteImg(String whiteImg) {
        this.whiteImg = whiteImg;
    }

    public String getDealerCount() {
        return dealerCount;
    }

    public void setDealerCount(String dealerCount) {
        this.dealerCount = dealerCount;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getSaleStatus() {
        return saleStatus;
    }
}
