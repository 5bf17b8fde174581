package com.ralvadex.carservice.bean;

/**
 * The price of the car-service membership: cashPrice in yuan or ycbPrice in coins (when canYcbPay
 * is 1), with the coins given for each way of paying (cashPresent, ycbPresent); count is the
 * user's coin balance, taken from the coin-count answer.
 */
public class CarServiceMoneyBean {
    public double cashPrice;
    public int ycbPrice;
    public int cashPresent;
    public int ycbPresent;
    public int canYcbPay;
    public int count;
}
