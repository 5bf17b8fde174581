package com.ralvadex.carmodel.bean.summarize;

import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.cardao.bean.CarTag;

import java.util.List;

public class SummarizeLikeCarBean {
    private CarTag carMarket;
    private boolean draroNoAD;
    private AdBean draronoAdBean;
    private boolean end;
    private String inquiryCrdid;
    private List<CarTag> modelTags;
    private String saleStatus;
    private String serialId;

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

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }
}
