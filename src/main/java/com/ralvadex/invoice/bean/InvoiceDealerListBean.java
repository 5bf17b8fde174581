package com.ralvadex.invoice.bean;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;

import java.util.List;

/**
 * The dealers that sell the car of an invoice.
 */
public class InvoiceDealerListBean {
    private List<CarModelCommonVendorBean> list;

    public List<CarModelCommonVendorBean> getList() {
        return list;
    }
}
