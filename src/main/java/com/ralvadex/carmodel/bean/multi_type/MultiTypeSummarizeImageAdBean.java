package com.ralvadex.carmodel.bean.multi_type;

import com.drarono.ssp.ad.bean.AdBean;

public class MultiTypeSummarizeImageAdBean {
    private AdBean adBean;
    private String imageUrl;
    private int pid;
    private int summarizeType;
    private String url;

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AdBean getAdBean() {
        return adBean;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSummarizeType() {
        return summarizeType;
    }

    public String getUrl() {
        return url;
    }
}
