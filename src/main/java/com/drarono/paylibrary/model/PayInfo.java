package com.drarono.paylibrary.model;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * What to pay: the order, and the channel's request (Alipay's order string, WeChat's PayReq).
 */
public class PayInfo {

    public String orderId;
    /**
     * The signed order string Alipay pays with.
     */
    public String orderInfo;
    /**
     * The request WeChat Pay pays with.
     */
    public PayReq payReq;
}
