package com.ralvadex.invoice.bean;

import com.ralvadex.chart.library.bean.ChartBean;

import java.util.List;

/**
 * Everything the invoice price list page loads at once: the invoices, the cities around and the
 * two price charts.
 */
public class CarModelInvoicePriceListAllBean {
    private InvoicePriceListResponseBean invoicePriceList;
    private List<InvoiceAroundCityBean> aroundCity;
    private ChartBean chartBeanLuoCheJia;
    private ChartBean chartBeanLuoDiJia;

    public InvoicePriceListResponseBean getInvoicePriceList() {
        return invoicePriceList;
    }

    public void setInvoicePriceList(InvoicePriceListResponseBean invoicePriceList) {
        this.invoicePriceList = invoicePriceList;
    }

    public List<InvoiceAroundCityBean> getAroundCity() {
        return aroundCity;
    }

    public void setAroundCity(List<InvoiceAroundCityBean> aroundCity) {
        this.aroundCity = aroundCity;
    }

    public ChartBean getChartBeanLuoCheJia() {
        return chartBeanLuoCheJia;
    }

    public void setChartBeanLuoCheJia(ChartBean chartBeanLuoCheJia) {
        this.chartBeanLuoCheJia = chartBeanLuoCheJia;
    }

    public ChartBean getChartBeanLuoDiJia() {
        return chartBeanLuoDiJia;
    }

    public void setChartBeanLuoDiJia(ChartBean chartBeanLuoDiJia) {
        this.chartBeanLuoDiJia = chartBeanLuoDiJia;
    }
}
