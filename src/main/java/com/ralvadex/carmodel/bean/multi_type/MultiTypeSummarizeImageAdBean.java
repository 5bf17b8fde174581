package com.ralvadex.carmodel.bean.multi_type;

import com.drarono.ssp.ad.bean.AdBean;

public class MultiTypeSummarizeImageAdBean extends MultiTypeSummarizeBaseBean {
    private AdBean adBean;
    private String imageUrl;
    private int pid;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public AdBean getAdBean() {
        return adBean;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
