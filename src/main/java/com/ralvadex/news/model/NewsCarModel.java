package com.ralvadex.news.model;

import com.drarono.ssp.ad.bean.AdBean;
import java.io.Serializable;
import java.util.Map;

/**
 * A car series recommended in the feed; an ad card carries its ad (mAdBean) and takes picture, price and name from it.
 */
public class NewsCarModel implements Serializable {
    public int serialId;
    public String serialName;
    public String pic_url;
    public String price;
    public String tag;
    public String saleState;
    public String schema;
    public Map<String, String> rc_para;
    /** Follow state of the series for the user (the feed updates it when it changes). */
    public int status;
    public transient AdBean mAdBean;
    public transient AdBean adBean;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
