package com.ralvadex.invoice.bean;

/**
 * A list row that shows one recommended car.
 */
public class InvoiceHomeRecommendItemBean {
    private InvoceRecommendListResponseBean.InvoiceRecommendBean ticketBean;

    public InvoceRecommendListResponseBean.InvoiceRecommendBean getTicketBean() {
        return ticketBean;
    }

    public void setTicketBean(InvoceRecommendListResponseBean.InvoiceRecommendBean ticketBean) {
        this.ticketBean = ticketBean;
    }
}
