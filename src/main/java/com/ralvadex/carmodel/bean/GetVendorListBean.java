package com.ralvadex.carmodel.bean;

/**
 * A dealer offered on the ask-price page. isSelect and isTip are set by the page.
 */
public class GetVendorListBean {
    private String id;
    private String cid;
    private String tel;
    public boolean isSelect;
    public boolean isTip;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getTel() {
        return tel;
    }
}
