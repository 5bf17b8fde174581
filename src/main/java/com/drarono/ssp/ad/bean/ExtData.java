package com.drarono.ssp.ad.bean;

import java.io.Serializable;

/**
 * Extra content of a dealer ad: the dealer, its phone, and the big image and button with links.
 */
public class ExtData implements Serializable {

    private String dealerName;
    private String dealerPhone;
    private String bigimgUrl;
    private String bigimgLinkUrl;
    private String btnUrl;
    private String btnLinkUrl;

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerPhone() {
        return dealerPhone;
    }

    public void setDealerPhone(String dealerPhone) {
        this.dealerPhone = dealerPhone;
    }

    public String getBigimgUrl() {
        return bigimgUrl;
    }

    public void setBigimgUrl(String bigimgUrl) {
        this.bigimgUrl = bigimgUrl;
    }

    public String getBigimgLinkUrl() {
        return bigimgLinkUrl;
    }

    public void setBigimgLinkUrl(String bigimgLinkUrl) {
        this.bigimgLinkUrl = bigimgLinkUrl;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public String getBtnLinkUrl() {
        return btnLinkUrl;
    }

    public void setBtnLinkUrl(String btnLinkUrl) {
        this.btnLinkUrl = btnLinkUrl;
    }
}
