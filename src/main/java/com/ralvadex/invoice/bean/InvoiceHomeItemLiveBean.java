package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * A list row that shows the live shows about a car.
 */
public class InvoiceHomeItemLiveBean {
    private List<InvoiceLiveBean> mList;

    public List<InvoiceLiveBean> getmList() {
        return mList;
    }

    public void setmList(List<InvoiceLiveBean> mList) {
        this.mList = mList;
    }
}
