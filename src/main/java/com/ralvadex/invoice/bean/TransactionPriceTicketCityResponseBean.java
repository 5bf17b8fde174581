package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * The cities with invoices of a car, by initial letter.
 */
public class TransactionPriceTicketCityResponseBean {
    private List<TransactionPriceTicketCityBean> list;

    public List<TransactionPriceTicketCityBean> getList() {
        return list;
    }
}
