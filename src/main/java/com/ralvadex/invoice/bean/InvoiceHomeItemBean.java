package com.ralvadex.invoice.bean;

/**
 * A list row that shows one invoice.
 */
public class InvoiceHomeItemBean {
    private TransactionPriceTicketBean ticketBean;

    public TransactionPriceTicketBean getTicketBean() {
        return ticketBean;
    }

    public void setTicketBean(TransactionPriceTicketBean ticketBean) {
        this.ticketBean = ticketBean;
    }
}
