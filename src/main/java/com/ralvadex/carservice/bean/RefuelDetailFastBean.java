package com.ralvadex.carservice.bean;

/**
 * One refuel amount and what it costs: amount is the fuel value chosen (or recommended), payAmount
 * what is paid after discountAmount and the station subsidy (subsidyAmount, explained by
 * subsidyDesc), oilCount the litres it buys; carCoinMsg tells about the coins used. All amounts are
 * text as the server sends them.
 */
public class RefuelDetailFastBean {
    public String amount;
    public String payAmount;
    public String discountAmount;
    public String oilCount;
    public String subsidyAmount;
    public String subsidyDesc;
    public String carCoinMsg;
}
