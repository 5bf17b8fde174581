package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * One page of the owners' invoices of a car.
 */
public class TransactionPriceTicketResponseBean {
    public List<TransactionPriceTicketBean> list;
}
