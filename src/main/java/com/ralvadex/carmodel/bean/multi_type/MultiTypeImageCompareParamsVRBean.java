package com.ralvadex.carmodel.bean.multi_type;

/**
 * The VR row of the picture comparison: the VR page's address and the section (tab title) it
 * belongs to.
 */
public class MultiTypeImageCompareParamsVRBean {
    private String vrUrl;
    private String itemType;

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
