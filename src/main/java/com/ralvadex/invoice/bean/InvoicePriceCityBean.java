package com.ralvadex.invoice.bean;

/**
 * A city tab of a price list: the city and whether it is the chosen one.
 */
public class InvoicePriceCityBean {
    private InvoiceAroundCityBean aroundBean;
    private boolean selected;

    public InvoiceAroundCityBean getAroundBean() {
        return aroundBean;
    }

    public void setAroundBean(InvoiceAroundCityBean aroundBean) {
        this.aroundBean = aroundBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
