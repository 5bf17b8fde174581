/*
 * Wraps a list of around-city entries for JSON-style mapping.
 */
package com.ralvadex.carmodel.bean;

import com.ralvadex.invoice.bean.InvoiceAroundCityBean;

import java.util.List;

public class InvoiceSerialAroundCityBean {

    public List<InvoiceAroundCityBean> list;

}
