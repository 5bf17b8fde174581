package com.ralvadex.welfare.model;

/**
 * An order's detail: the order, its delivery and, for an exchange, the exchange's shipment.
 */
public class OrderDetailModel {

    public ProductInfoItemModel order;
    public DeliveryModel delivery;
    public ExchangeModel exchange;
    public String productDeliveryTimeStr;
}
